package com.galnotec.live.chat.model;

/**
 * Empty marker interface that ChatModel implements.
 */
public interface IChatModel {

}
