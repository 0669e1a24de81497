package app.maintenance.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

/**
 * An image checkbox: a click on its area or its box turns it on or off and tells the listener.
 */
public class RulesCheckbox implements View.OnClickListener {

    public final ImageView box;
    public boolean checked;
    public CompoundButton.OnCheckedChangeListener listener;

    public RulesCheckbox(View layout, ImageView box, boolean checked) {
        this.box = box;
        this.checked = checked;
        box.setSelected(checked);
        layout.setOnClickListener(this);
        box.setOnClickListener(this);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        box.setSelected(checked);
        if (listener != null) {
            listener.onCheckedChanged(null, checked);
        }
    }
}
