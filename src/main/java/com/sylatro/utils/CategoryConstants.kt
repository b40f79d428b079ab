/*
 * Holds one fixed table of region rows, each with a name at index 0 and its two-digit code at
 * index 1. The two array accessors return the same array, so a change one caller makes is seen by
 * every other.
 */
package com.sylatro.utils

/** The regions (provinces) of the local category: name and numeric code. */
object CategoryConstants {
    private val table = arrayOf(
        arrayOf("北京", "11"), arrayOf("天津", "12"), arrayOf("河北", "13"), arrayOf("山西", "14"),
        arrayOf("内蒙古", "15"), arrayOf("辽宁", "21"), arrayOf("吉林", "22"), arrayOf("黑龙江", "23"),
        arrayOf("上海", "31"), arrayOf("江苏", "32"), arrayOf("浙江", "33"), arrayOf("安徽", "34"),
        arrayOf("福建", "35"), arrayOf("江西", "36"), arrayOf("山东", "37"), arrayOf("河南", "41"),
        arrayOf("湖北", "42"), arrayOf("湖南", "43"), arrayOf("广东", "44"), arrayOf("广西", "45"),
        arrayOf("海南", "46"), arrayOf("重庆", "50"), arrayOf("四川", "51"), arrayOf("贵州", "52"),
        arrayOf("云南", "53"), arrayOf("西藏", "54"), arrayOf("陕西", "61"), arrayOf("甘肃", "62"),
        arrayOf("青海", "63"), arrayOf("宁夏", "64"), arrayOf("新疆", "65")
    )

    @JvmStatic
    fun getLocationTable(): Array<Array<String>> = table

    object LocationTableHolder {
        @JvmStatic
        fun provinceTable(): Array<Array<String>> = table

        @JvmStatic
        fun locationNames(): List<String> = table.map { it[0] }
    }
}
