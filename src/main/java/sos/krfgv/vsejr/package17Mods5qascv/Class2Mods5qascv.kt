/*
 * Keeps thirty-six zero-valued Int properties readable from anywhere but writable only inside the
 * class. The class body holds nothing beyond these declarations, so no code path can change a
 * value, and every getter keeps returning 0 after construction.
 */
package sos.krfgv.vsejr.package17Mods5qascv

/**
 * With no methods or initializer, creating an instance just sets all thirty-six backing fields to
 * zero. Any future logic that should change them has to live in this class, since the setters are
 * private.
 */
class Class2Mods5qascv {
    var aMods5qascv = 0
        private set
    var bMods5qascv = 0
        private set
    var cMods5qascv = 0
        private set
    var dMods5qascv = 0
        private set
    var eMods5qascv = 0
        private set
    var qMods5qascv = 0
        private set
    var wMods5qascv = 0
        private set
    var efMods5qascv = 0
        private set
    var rMods5qascv = 0
        private set
    var yMods5qascv = 0
        private set
    var tMods5qascv = 0
        private set
    var uMods5qascv = 0
        private set
    var iMods5qascv = 0
        private set
    var oMods5qascv = 0
        private set
    var pMods5qascv = 0
        private set
    var azMods5qascv = 0
        private set
    var sMods5qascv = 0
        private set
    var daMods5qascv = 0
        private set
    var fMods5qascv = 0
        private set
    var gMods5qascv = 0
        private set
    var hMods5qascv = 0
        private set
    var jMods5qascv = 0
        private set
    var kMods5qascv = 0
        private set
    var lMods5qascv = 0
        private set
    var mMods5qascv = 0
        private set
    var nMods5qascv = 0
        private set
    var abMods5qascv = 0
        private set
    var acMods5qascv = 0
        private set
    var aaMods5qascv = 0
        private set
    var adMods5qascv = 0
        private set
    var aqMods5qascv = 0
        private set
    var aeMods5qascv = 0
        private set
    var atMods5qascv = 0
        private set
    var auMods5qascv = 0
        private set
    var aiMods5qascv = 0
        private set
    var apMods5qascv = 0
        private set
}
