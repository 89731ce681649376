package com.AlvaTix.UKeBao.bean;

/**
 * 赠送记录的一条（PresentRecordActivity 的列表只持有它，尚未读取任何字段）
 */
public class RecordInfo {
}
