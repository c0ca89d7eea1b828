/*
 * Enum of four constants whose lowerCamel spellings are what name() returns, e.g. "addFriend".
 */
package com.lannerel.joinzs.model;

public enum EventType {
    createConversation, deleteConversation, draft,addFriend
}
