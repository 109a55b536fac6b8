/*
 * Turns objects into bytes or URL-safe text and back by reflection, so message and record classes
 * need no hand-written encoders. writeObject and readObject handle one whole object with its
 * presence flag and class name. They hand each field to writeValue or readValue, which pick the
 * encoding from the field's declared generic type and recurse into nested objects, arrays, lists
 * and maps. Reading depends on the declared types and the sorted field order, so both sides must
 * run the same class definitions; adding, renaming or retyping a field changes the layout.
 */
package empire.common.d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wire encoding that the client and the server share for requests, responses and the records
 * they carry. An object is its class name followed by its fields: every non-static, non-transient
 * field of the class and its superclasses, ordered by name, written with DataOutputStream. A
 * nested object, string, array, list or map may be null; a list, array or map keeps its order.
 */
public final class Codec
{
	/**
	 * Sorted field lists per class, filled on first use; two threads that miss on the same class
	 * both build an equal array and the later put wins.
	 */
	private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<Class<?>, Field[]>();

	private Codec()
	{
	}

	/** Encodes an object, class name first. */
	public static byte[] toBytes(Object o)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			writeObject(new DataOutputStream(bytes), o);
		}
		catch (IOException e)
		{
			// Writing to a byte array does not fail by itself, so an IOException here wraps a
			// field that reflection could not read, and is rethrown unchecked.
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** Decodes what toBytes wrote. */
	public static Object fromBytes(byte[] data) throws IOException
	{
		return readObject(new DataInputStream(new ByteArrayInputStream(data)));
	}

	/** toBytes as URL-safe Base64 text, fit to stand as a form value. */
	public static String toText(Object o)
	{
		return Base64.getUrlEncoder().encodeToString(toBytes(o));
	}

	public static Object fromText(String text) throws IOException
	{
		// Surrounding whitespace, such as a trailing newline in a form value, is dropped first,
		// because the Base64 decoder rejects it.
		return fromBytes(Base64.getUrlDecoder().decode(text.trim()));
	}

	public static void writeObject(DataOutputStream out, Object o) throws IOException
	{
		// A null object is the single byte false and nothing more.
		out.writeBoolean(o != null);
		if (o == null)
			return;
		out.writeUTF(o.getClass().getName());
		// A list or map subclass writes its elements typed by its generic superclass, so a class
		// extending ArrayList<Item> writes them as Item values; the loop below then adds only the
		// fields it declares, since fields() stops at java classes.
		if (o instanceof Collection || o instanceof Map)
			writeValue(out, o.getClass().getGenericSuperclass(), o);
		for (Field f : fields(o.getClass()))
		{
			try
			{
				writeValue(out, f.getGenericType(), f.get(o));
			}
			catch (IllegalAccessException e)
			{
				throw new IOException(e);
			}
		}
	}

	public static Object readObject(DataInputStream in) throws IOException
	{
		if (!in.readBoolean())
			return null;
		String name = in.readUTF();
		try
		{
			// Loads without initializing, so no static code of the named class runs before
			// allowed() checks it.
			Class<?> c = Class.forName(name, false, Codec.class.getClassLoader());
			if (!allowed(c))
				throw new IOException("cannot read " + name);
			// Each decodable class needs a no-arg constructor, private ones included; fields are
			// then set in the same sorted order writeObject used.
			Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			Object o = k.newInstance();
			if (o instanceof Collection || o instanceof Map)
				fill(o, readValue(in, c.getGenericSuperclass()));
			for (Field f : fields(c))
				f.set(o, readValue(in, f.getGenericType()));
			// Runs after every field is set, so decoded() sees the complete object.
			decoded(o, c);
			return o;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IOException("cannot read " + name, e);
		}
	}

	/** A class the decoder may build: one of the project's own, or a java.util list or map. */
	private static boolean allowed(Class<?> c)
	{
		// The root is this class's name up to and including its first dot, "empire.", so
		// empire.common.data.Item passes, java.util.ArrayList passes as a Collection, and
		// java.util.Date does not.
		String root = Codec.class.getName().substring(0, Codec.class.getName().indexOf('.') + 1);
		return c.getName().startsWith(root) || c.getName().startsWith("java.util.") && (Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c));
	}

	/** Lets a record that keeps a value under two names link them again: calls its no-arg decoded(). */
	private static void decoded(Object o, Class<?> c) throws ReflectiveOperationException
	{
		// Walks up from the concrete class and calls only the first decoded() found, so a subclass
		// that declares one must call its superclass's itself.
		for (Class<?> k = c; k != null && !k.getName().startsWith("java."); k = k.getSuperclass())
		{
			try
			{
				Method m = k.getDeclaredMethod("decoded");
				m.setAccessible(true);
				m.invoke(o);
				return;
			}
			catch (NoSuchMethodException e)
			{
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void fill(Object o, Object from)
	{
		if (o instanceof Collection)
			((Collection) o).addAll((Collection) from);
		else
			((Map) o).putAll((Map) from);
	}

	private static Field[] fields(Class<?> c)
	{
		Field[] all = FIELDS.get(c);
		if (all != null)
			return all;
		List<Field> list = new ArrayList<Field>();
		// Collects declared fields up the hierarchy, stopping before any java class, so fields of
		// ArrayList or Object are not written.
		for (Class<?> k = c; k != null && !k.getName().startsWith("java."); k = k.getSuperclass())
		{
			for (Field f : k.getDeclaredFields())
			{
				int m = f.getModifiers();
				// Static, transient and compiler-made fields, such as an inner class's outer
				// reference, are left out of the encoding.
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic())
					continue;
				f.setAccessible(true);
				list.add(f);
			}
		}
		all = list.toArray(new Field[list.size()]);
		Arrays.sort(all, new Comparator<Field>()
		{
			public int compare(Field a, Field b)
			{
				int r = a.getName().compareTo(b.getName());
				// A tie means a subclass and a superclass both declare a field of one name; both
				// are kept, ordered by declaring class name.
				return r != 0 ? r : a.getDeclaringClass().getName().compareTo(b.getDeclaringClass().getName());
			}
		});
		FIELDS.put(c, all);
		return all;
	}

	/** A list or map class of the project's own, which carries fields beside its elements. */
	private static boolean own(Class<?> c)
	{
		return (Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c)) && !c.isInterface() && !c.getName().startsWith("java.");
	}

	private static Class<?> raw(Type t)
	{
		if (t instanceof Class)
			return (Class<?>) t;
		if (t instanceof ParameterizedType)
			return (Class<?>) ((ParameterizedType) t).getRawType();
		if (t instanceof GenericArrayType)
			return Array.newInstance(raw(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
		return Object.class;
	}

	private static Type arg(Type t, int i)
	{
		// A raw, unparameterized type gives Object, so its elements go through writeObject with
		// their class names.
		return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : Object.class;
	}

	private static Type component(Type t)
	{
		return t instanceof GenericArrayType ? ((GenericArrayType) t).getGenericComponentType() : raw(t).getComponentType();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void writeValue(DataOutputStream out, Type t, Object v) throws IOException
	{
		Class<?> c = raw(t);
		// Primitives carry no presence flag, since such a field cannot be null; each is written in
		// its fixed width.
		if (c == int.class) out.writeInt((Integer) v);
		else if (c == long.class) out.writeLong((Long) v);
		else if (c == short.class) out.writeShort((Short) v);
		else if (c == byte.class) out.writeByte((Byte) v);
		else if (c == boolean.class) out.writeBoolean((Boolean) v);
		else if (c == char.class) out.writeChar((Character) v);
		else if (c == float.class) out.writeFloat((Float) v);
		else if (c == double.class) out.writeDouble((Double) v);
		else
		{
			// A nested record gets this flag and then, through writeObject, its own flag and class
			// name; readValue reads both layers in the same order.
			out.writeBoolean(v != null);
			if (v == null)
				return;
			// Declared types that do not fix the concrete class (Object, non-collection
			// interfaces, project list or map subclasses) are written with their class name so the
			// reader can rebuild the right type.
			if (c == Object.class || c.isInterface() && !Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c) || own(c))
				writeObject(out, v);
			else if (c == String.class) writeString(out, (String) v);
			else if (c == Integer.class) out.writeInt((Integer) v);
			else if (c == Long.class) out.writeLong((Long) v);
			else if (c == Short.class) out.writeShort((Short) v);
			else if (c == Byte.class) out.writeByte((Byte) v);
			else if (c == Boolean.class) out.writeBoolean((Boolean) v);
			else if (c == Float.class) out.writeFloat((Float) v);
			else if (c == Double.class) out.writeDouble((Double) v);
			else if (c.isEnum()) out.writeShort(((Enum) v).ordinal());
			else if (c.isArray())
			{
				int n = Array.getLength(v);
				// Count first, then each element typed by the component type; a null element of an
				// object array carries its own false flag.
				out.writeInt(n);
				for (int i = 0; i < n; i++)
					writeValue(out, component(t), Array.get(v, i));
			}
			else if (Collection.class.isAssignableFrom(c))
			{
				Collection list = (Collection) v;
				out.writeInt(list.size());
				for (Iterator it = list.iterator(); it.hasNext();)
					writeValue(out, arg(t, 0), it.next());
			}
			else if (Map.class.isAssignableFrom(c))
			{
				Map<Object, Object> map = (Map) v;
				// Entries go in the map's iteration order, which readValue keeps by reading into a
				// LinkedHashMap.
				out.writeInt(map.size());
				for (Map.Entry e : map.entrySet())
				{
					writeValue(out, arg(t, 0), e.getKey());
					writeValue(out, arg(t, 1), e.getValue());
				}
			}
			else
				writeObject(out, v);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Object readValue(DataInputStream in, Type t) throws IOException
	{
		Class<?> c = raw(t);
		if (c == int.class) return in.readInt();
		if (c == long.class) return in.readLong();
		if (c == short.class) return in.readShort();
		if (c == byte.class) return in.readByte();
		if (c == boolean.class) return in.readBoolean();
		if (c == char.class) return in.readChar();
		if (c == float.class) return in.readFloat();
		if (c == double.class) return in.readDouble();
		if (!in.readBoolean())
			return null;
		if (c == Object.class || c.isInterface() && !Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c) || own(c))
			return readObject(in);
		if (c == String.class) return readString(in);
		if (c == Integer.class) return in.readInt();
		if (c == Long.class) return in.readLong();
		if (c == Short.class) return in.readShort();
		if (c == Byte.class) return in.readByte();
		if (c == Boolean.class) return in.readBoolean();
		if (c == Float.class) return in.readFloat();
		if (c == Double.class) return in.readDouble();
		// The ordinal travels as a short, so reordering or inserting enum constants changes what
		// stored bytes mean.
		if (c.isEnum()) return c.getEnumConstants()[in.readShort()];
		if (c.isArray())
		{
			int n = in.readInt();
			Object a = Array.newInstance(raw(component(t)), n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, readValue(in, component(t)));
			return a;
		}
		if (Collection.class.isAssignableFrom(c))
		{
			int n = in.readInt();
			// A Vector stays a Vector; an interface or any supertype of ArrayList, such as List,
			// becomes an ArrayList; any other class is built by its no-arg constructor.
			Collection list = c == Vector.class ? new Vector() : c.isInterface() || c.isAssignableFrom(ArrayList.class) ? new ArrayList() : (Collection) newInstance(c);
			for (int i = 0; i < n; i++)
				list.add(readValue(in, arg(t, 0)));
			return list;
		}
		if (Map.class.isAssignableFrom(c))
		{
			int n = in.readInt();
			// A map declared as Map, HashMap or a supertype of HashMap is read into a
			// LinkedHashMap, keeping the written entry order; other map classes are built
			// directly.
			Map map = c.isInterface() || c.isAssignableFrom(HashMap.class) ? new LinkedHashMap() : (Map) newInstance(c);
			for (int i = 0; i < n; i++)
				map.put(readValue(in, arg(t, 0)), readValue(in, arg(t, 1)));
			return map;
		}
		// Any other declared class is a record; readObject builds the class named in the data,
		// which may be a subclass of the declared one.
		return readObject(in);
	}

	private static Object newInstance(Class<?> c) throws IOException
	{
		try
		{
			Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			return k.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IOException(e);
		}
	}

	/** Strings longer than writeUTF allows are written as counted UTF-8 bytes. */
	private static void writeString(DataOutputStream out, String s) throws IOException
	{
		byte[] b = s.getBytes("UTF-8");
		// The length is an int, so strings over writeUTF's 65535-byte limit fit; a 70000-byte
		// string takes 4 + 70000 bytes.
		out.writeInt(b.length);
		out.write(b);
	}

	private static String readString(DataInputStream in) throws IOException
	{
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return new String(b, "UTF-8");
	}
}
