// Stand-in for bigkoo's Android-PickerView library (not served by any registry): a two-level picker as two list
// dialogs (the first list, then the second list of the chosen first item) that hands the chosen indexes to the
// OnOptionsSelectListener. The app calls it under the library's names, and shows it under the shrunk name d.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private String title;
    private int selected1, selected2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Lists do not wrap around: nothing to set. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** show */
    public void d() {
        // Each tap commits at once, unlike the library, which waits for its confirm button.
        // Backing out of either dialog calls no listener.
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(texts(options1Items), selected1, (d1, i) -> {
            d1.dismiss();
            List<T> second = options2Items == null ? null : options2Items.get(linkage ? i : 0);
            if (second == null || second.isEmpty()) {
                select(i, 0);
                return;
            }
            new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(texts(second),
                    i == selected1 ? selected2 : -1, (d2, j) -> {
                        d2.dismiss();
                        select(i, j);
                    }).show();
        }).show();
    }

    private void select(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
        if (listener != null) listener.onOptionsSelect(option1, option2, 0);
    }

    private static CharSequence[] texts(List<?> items) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
