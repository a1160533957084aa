/*
 * Holds a recipient name, delivery address and phone number as plain public fields.
 */
package com.fenrevel.market.bean.user;

public class UserAddressInfo {
    public String name;
    public String address;
    public String phone;
}
