package com.AlvaTix.UKeBao.bean;

import java.io.Serializable;

/**
 * Fields are package-private with no accessors, so only this package reads them.
 */
public class RedPacketInfoToMainBean implements Serializable{

    int ids;//红包ID
    String context;//内容
    String integralQuota;//值金额
    String imageUrl;//红包图片
    String count;//红包总个数
    String surplusCount;//红包剩余个数
    String surplusQuota;//剩余金额
}
