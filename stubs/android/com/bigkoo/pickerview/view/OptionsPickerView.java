// Stand-in for Android-PickerView, which no registry serves: a dialog with a wheel of the options and a confirm button.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int selected;
    private final boolean outSideCancelable;
    private List<?> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selected, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.selected = selected;
        this.outSideCancelable = outSideCancelable;
    }

    public void setPicker(List<?> options) {
        this.options = options;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(context);
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            // Each option's label is its String.valueOf text, whereas Android-PickerView shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(options.get(i));
        }
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }
}
