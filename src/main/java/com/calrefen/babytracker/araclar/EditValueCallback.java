/*
 * Opens an edit dialog for a medicine name row after the user chooses edit in that row's menu. It
 * closes the menu, builds a one-line text box prefilled with the row's current text, and shows it
 * inside an AlertDialog. The positive button hands the text box to SaveValueClickListener, which
 * writes the new text back under the row id held in idView. The negative button uses
 * CancelClickListener, which does nothing beyond closing.
 */
package com.calrefen.babytracker.araclar;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrefen.babytracker.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

class EditValueCallback implements SweetAlertDialog.OnSweetClickListener {
    final ItemClickListener itemClickListener;
    final TextView nameView;
    final TextView idView;

    /**
     * nameView supplies the starting text and idView the row id; both are the row's TextViews
     * picked up by ItemClickListener.
     */
    EditValueCallback(ItemClickListener itemClickListener, TextView textView, TextView textView2) {
        this.itemClickListener = itemClickListener;
        this.nameView = textView;
        this.idView = textView2;
    }

    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        LinearLayout linearLayout = new LinearLayout(this.itemClickListener.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values rather than dp, so they look smaller on denser
        // screens.
        params.setMargins(50, 5, 20, 50);
        final EditText input = new EditText(this.itemClickListener.activity);
        input.setLayoutParams(params);
        input.setGravity(Gravity.TOP|Gravity.LEFT);
        input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // setLines(1) and setMaxLines(1) keep the box one line tall even though the input type
        // carries the multi-line flag.
        input.setLines(1);
        input.setMaxLines(1);

        input.setBackgroundColor(this.itemClickListener.activity.getResources().getColor(R.color.colorWhite));
        input.setHint(this.itemClickListener.activity.getString(R.string.yeni_ilac_adi));
        // Prefilling with the current name means saving without typing writes the same text back
        // unchanged.
        input.setText(this.nameView.getText().toString());
        input.setPadding(20, 10, 10, 15);

        linearLayout.addView(input,params);


        new AlertDialog.Builder(this.itemClickListener.activity,R.style.AlertDialogTheme)
                .setTitle(this.itemClickListener.activity.getString(R.string.duzenle))
                .setMessage(this.itemClickListener.activity.getString(R.string.listede_yer_alan_bilgiyi_duzenleyin))
                .setView(linearLayout)
                .setPositiveButton(this.itemClickListener.activity.getString(R.string.kaydet), new SaveValueClickListener(this, input))
                .setNegativeButton(this.itemClickListener.activity.getString(R.string.iptal), new CancelClickListener(this))
                .show();

    }

}
