// Stand-in for the IM kit (not served by the registry): the option list's click listener.
package io.rong.imkit.widget.dialog;

public class OptionsPopupDialog {

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }
}
