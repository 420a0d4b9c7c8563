// Stand-in for the IM kit (not served by the registry): how a message row is drawn.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState = false;
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean showSummaryContent = true;
    public boolean centerInHorizontal = false;
}
