/*
 * Holds the fields of one car on sale. The car adapter builds image URLs from id, shows carName,
 * price and carNumber, and treats enableSell 1 with carNumber above 0 as buyable.
 */
package com.rensano.android.market;

import java.io.Serializable;

public class MarketCarBean implements Serializable{
    
	private static final long serialVersionUID = -4196508759260538067L;
	
	public int id;  
    public String carName;  
    public long price;  
    public int useTime; 
    public int levelLimit; 
    public String descp;
    public String descpUrl;
    public int buyType; 
    public int isShow; 
    public int enableSell; 
    public int categoryId;
    public int orderNum; 
    public int carNumber;
    public String depreciateRate;
    public String logoPath;  
    public String imgPath; 
    public String flashPath; 
    public int renewRate;
}
