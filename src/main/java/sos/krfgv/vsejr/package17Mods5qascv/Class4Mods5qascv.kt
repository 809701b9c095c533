/*
 * Holds thirty-six read-only Int properties, each set to 0 at construction, with no methods and no
 * constructor parameters, so no caller can give an instance other values.
 */
package sos.krfgv.vsejr.package17Mods5qascv

/**
 * Equality and hashCode come from Any here, so separate instances are never equal despite matching
 * values.
 */
class Class4Mods5qascv {
    val a: Int = 0
    val aa: Int = 0
    val ab: Int = 0
    val ac: Int = 0
    val ad: Int = 0
    val ae: Int = 0
    val ai: Int = 0
    val ap: Int = 0
    val aq: Int = 0
    val at: Int = 0
    val au: Int = 0
    val az: Int = 0
    val b: Int = 0
    val c: Int = 0
    val d: Int = 0
    val da: Int = 0
    val e: Int = 0
    val ef: Int = 0
    val f: Int = 0
    val g: Int = 0
    val h: Int = 0
    val i: Int = 0
    val j: Int = 0
    val k: Int = 0
    val l: Int = 0
    val m: Int = 0
    val n: Int = 0
    val o: Int = 0
    val p: Int = 0
    val q: Int = 0
    val r: Int = 0
    val s: Int = 0
    val t: Int = 0
    val u: Int = 0
    val w: Int = 0
    val y: Int = 0
}
