// Stand-in for the IM kit (not served by the registry): the image button of the input bar. It does
// nothing of its own here: the app overrides onClick with its own picker.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class ImagePlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "Image";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
    }
}
