/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.AlvaTix.UKeBao.bean;

public class GoodsListInfo {
}
