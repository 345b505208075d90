/*
 * Holds three parallel tables for counting modes: the title string resources, the tag codes, and
 * the measure word shown after a count. Entries at the same index belong together, so the three
 * lists must keep the same order and length, which is 17 entries each.
 */
package com.tools.app.factory

import com.hnmg.scanner.go.R

private val titleIds = listOf(
    R.string.title_count_type_0_1,
    R.string.title_count_type_0_2,
    R.string.title_count_type_0_3,
    R.string.title_count_type_0_4,
    R.string.title_count_type_0_5,
    R.string.title_count_type_0_6,
    R.string.title_count_type_0_7,
    R.string.title_count_type_0_8,
    R.string.title_count_type_1_1,
    R.string.title_count_type_1_2,
    R.string.title_count_type_1_3,
    R.string.title_count_type_1_4,
    R.string.title_count_type_2_1,
    R.string.title_count_type_2_2,
    R.string.title_count_type_2_3,
    R.string.title_count_type_2_4,
    R.string.title_count_type_2_5
)

/**
 * isScanTag checks membership in this list, and ScanCountType finds its default position by the
 * tag's index here.
 */
private val tags = listOf(
    "js_gg", "js_fg", "js_tyg", "js_gj",
    "js_lk", "js_pk", "js_ym", "js_fm",
    "js_tyyx", "js_tyfx", "js_tykx", "js_tysx",
    "js_zz", "js_nk", "js_blj", "js_jn", "js_yw"
)

// Measure word shown after the count, one per tag
private val labels = listOf(
    "根", "根", "根", "根", "根", "根", "根", "根",
    "根", "根", "根", "根", "颗", "颗", "卷",
    "颗", "颗"
)

/**
 * These getters return the stored lists themselves.
 */
fun getCountTags(): List<String> = tags

fun getCountTitleIds(): List<Int> = titleIds

fun getCountLabels(): List<String> = labels
