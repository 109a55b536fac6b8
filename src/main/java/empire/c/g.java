package empire.c;

/** Told how far an unzip has got. */
public interface g
{
	/** progress in percent, 100 when the last entry is written. */
	void onUnzip(int progress);
}
