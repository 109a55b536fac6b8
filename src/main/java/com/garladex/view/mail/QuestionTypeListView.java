package com.garladex.view.mail;

import android.content.Context;
import android.util.SparseArray;

import com.garladex.text.GameText;
import com.garladex.view.common.menuButton.QuestionMenuButton;
import com.garladex.widget.MenuButton;
import com.garladex.widget.MenuButton.MenuSize;
import com.garladex.widget.MenuView;

import java.util.List;

/**
 * Menu of question types. Every button is a QuestionMenuButton built without reading obj.
 */
public class QuestionTypeListView extends MenuView {
   public QuestionTypeListView(Context context, List list) {
      super(context, list, MenuSize.POPUP_FULL, null);
   }

   /**
    * Keys run from 1 to 4, not from 0. Each maps to one question type text.
    */
   private SparseArray initData() {
      SparseArray array = new SparseArray();
      array.put(1, GameText.getText(2131034994));
      array.put(2, GameText.getText(2131034995));
      array.put(3, GameText.getText(2131034996));
      array.put(4, GameText.getText(2131034997));
      return array;
   }

   protected MenuButton createMenuButton(MenuSize size, Object obj) {
      return new QuestionMenuButton(this.getContext(), size);
   }
}
