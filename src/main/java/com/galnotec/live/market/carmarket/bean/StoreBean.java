/*
 * Declares no fields or methods; it is an empty type.
 */
package com.galnotec.live.market.carmarket.bean;

public class StoreBean {
}
