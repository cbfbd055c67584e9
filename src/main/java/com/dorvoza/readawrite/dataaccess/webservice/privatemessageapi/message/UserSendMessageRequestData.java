/*
 * Turns a MessageContent into the send-message payload for one conversation, filling the text and
 * sticker fields according to the content's subtype.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import app.chat.MessageContent;

public class UserSendMessageRequestData {

    public final String token;
    public final String conversation_guid;
    public final String message_text;
    public final String type;
    public final SpecialMessageDataModel sticker;

    public UserSendMessageRequestData(String token, String conversation_guid, MessageContent message) {
        this.token = token;
        this.conversation_guid = conversation_guid;
        // Only TextContent supplies its own text. Every other content type, stickers included,
        // gets the fixed text "sent sticker".
        this.message_text = message instanceof MessageContent.TextContent ? ((MessageContent.TextContent) message).getText() : "sent sticker";
        // A null message passes both instanceof checks as false, but throws a NullPointerException
        // at this call.
        this.type = message.getType();
        // Holds null unless the content is a StickerContent, so a text message carries only its
        // text and type.
        this.sticker = message instanceof MessageContent.StickerContent ? ((MessageContent.StickerContent) message).getSticker() : null;
    }
}
