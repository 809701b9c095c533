/*
 * Shows a loading screen whose dots change over about three seconds, then opens etotore. A
 * background thread counts from 1 to 100 and sleeps 30 ms per step. It posts each count to a
 * Handler made in onCreate, so the TextView is only changed on the main thread.
 */
package sos.krfgv.vsejr.package8Mods5qascv.package16Mods5qascv

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv.etotore

class ploxeme : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_mods5qascv)
        val txt: TextView = findViewById(R.id.txt_dots_mods5qascv)
        var i = 0
        val handler = Handler()
        Thread{
            while (i<100){
                i+=1
                // The posted block keeps the count it was posted with, so only one block sees 100.
                val n = i
                handler.post {
                    // Later checks overwrite earlier ones in the same block. At 30 both 10 and 15
                    // divide it, which gives "..", and at 60 all three do, which gives "...".
                    if (n % 10 == 0){
                        txt.text = ".  "
                    }
                    if (n % 15 == 0){
                        txt.text = ".. "
                    }
                    if (n % 20 == 0){
                        txt.text = "..."
                    }
                    if ( n == 100){
                        val intent = Intent(this,etotore::class.java)
                        startActivity(intent)
                    }
                }
                try {
                    Thread.sleep(30)
                }catch (e: InterruptedException){
                    e.printStackTrace()
                }
            }
        }.start()
    }
}
