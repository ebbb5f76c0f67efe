/*
 * Empty marker interface that declares no constants or methods.
 */
package com.galnotec.live.room.privatechat.detail.render;

public interface IMessageConst {

}
