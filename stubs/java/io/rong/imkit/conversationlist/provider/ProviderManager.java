// Stand-in for the IM kit (not served by the registry): the conversation list's providers; the
// first that takes a row draws it.
package io.rong.imkit.conversationlist.provider;

import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager {
    private final List<BaseConversationProvider> providers = new ArrayList<>();

    public void addProvider(BaseConversationProvider provider) {
        providers.add(provider);
    }

    /**
     * Puts the provider where the one of oldClass was (or first, when there was none).
     */
    public void replaceProvider(Class<?> oldClass, BaseConversationProvider provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(0, provider);
    }

    public int getProviderIndex(BaseUiConversation item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) {
                return i;
            }
        }
        return providers.size() - 1;
    }

    public BaseConversationProvider getProvider(int index) {
        return providers.get(index);
    }
}
