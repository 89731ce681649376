/*
 * A province with its cities and each city's districts, read from JSON by field name. Province and
 * its nested City are Serializable so the whole list can go through an Intent extra, which
 * ProvinceChooseActivity reads back with getSerializableExtra.
 */
package com.AlvaTix.UKeBao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省份，由 fastjson 从 js/province_bas.json 解析（BusinessAddressActivity 去掉第一项后传给 ProvinceChooseActivity）。
 * JSON 形如：
 * [{"name":"请选择","city":[]},
 *  {"name":"广东省","city":[{"name":"东莞市","area":["莞城区","南城区"]},{"name":"广州市","area":["天河区"]}]}]
 */
public class Province implements Serializable {

	/**
	 * A fixed id keeps the serialized form readable by both sides of the Intent while the fields
	 * stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public String name;// 省名
	public List<City> city;// 该省的城市

	/**
	 * 城市，area 为该市的区县名
	 */
	public static class City implements Serializable {

		private static final long serialVersionUID = 1L;

		public String name;// 市名
		public List<String> area;// 区县
	}
}
