/*
 * Package-private interface with no members.
 */
package com.galnotec.live.official.bean;

interface IJumpRoom {
}
