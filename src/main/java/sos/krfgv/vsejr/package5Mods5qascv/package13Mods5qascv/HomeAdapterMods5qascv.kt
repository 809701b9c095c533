package sos.krfgv.vsejr.package5Mods5qascv.package13Mods5qascv

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.io.InputStream

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB

/**
 * Shows the mods in modsListMods5qascv. Toggling selection changes only the store and the icon,
 * never this list.
 */
class HomeAdapterMods5qascv(
    var contextMods5qascv: Context,
    var modsListMods5qascv: MutableList<ModMods5qascv>,
    val navControllerMods5qascv: NavController
) : RecyclerView.Adapter<HomeAdapterMods5qascv.HomeEnViewHolderMods5qascv>() {

    class HomeEnViewHolderMods5qascv(itemViewMods5qascv: View) : RecyclerView.ViewHolder(itemViewMods5qascv) {
        var imgModMods5qascv: ImageView = itemViewMods5qascv.findViewById(R.id.img_mods5qascv)
        var txtTitleMods5qascv: TextView = itemViewMods5qascv.findViewById(R.id.txtTitle_mods5qascv)
        var txtDescMods5qascv: TextView = itemViewMods5qascv.findViewById(R.id.txtDesc_mods5qascv)
        var btnAddMods5qascv: ImageView = itemViewMods5qascv.findViewById(R.id.imgAdd_mods5qascv)
    }

    override fun onBindViewHolder(holderMods5qascv: HomeEnViewHolderMods5qascv, position: Int) {
        // With recycling off, a holder is never reused for another row, so it keeps the icon and
        // listeners set for this one.
        holderMods5qascv.setIsRecyclable(false)


        modsListMods5qascv[position].imagesMods5qascv
        val mod = modsListMods5qascv[position]
        val ins: InputStream?
        val d: Drawable?



        holderMods5qascv.txtTitleMods5qascv.text = modsListMods5qascv[position].title_defMods5qascv
        holderMods5qascv.txtDescMods5qascv.text = modsListMods5qascv[position].desc_defMods5qascv

        // Only the selected icon is set here. Otherwise the button keeps the image it was inflated
        // with.
        if(SelectedDB.checkMod(mod)){
            holderMods5qascv.btnAddMods5qascv.setImageResource(R.drawable.ic_add_selected_mods5qascv)
        }


        // Opens "vleit/" plus the mod's imagesMods5qascv from assets. On IOException the image
        // view is left unchanged.
        try {
            ins = contextMods5qascv.assets.open("vleit/${modsListMods5qascv[position].imagesMods5qascv}")
            d = ins.use { Drawable.createFromStream(it, null) }
            holderMods5qascv.imgModMods5qascv.setImageDrawable(d)
        } catch(ex: IOException){
        }

        holderMods5qascv.itemView.setOnClickListener{
            // Passes the position bound here as "position". The favorites list instead looks the
            // index up by title.
            val data = bundleOf("position" to position)
            navControllerMods5qascv.navigate(R.id.action_firstFragment_to_detailFragment, data)
        }

        holderMods5qascv.btnAddMods5qascv.setOnClickListener{
            // Membership is checked again on each click, so the toggle follows the store's current
            // state, not the state at bind time.
            if(SelectedDB.checkMod(mod)){
                SelectedDB.removeItem(mod)
                holderMods5qascv.btnAddMods5qascv.setImageResource(R.drawable.ic_add_mods5qascv)
            } else {
                SelectedDB.addItem(mod)
                holderMods5qascv.btnAddMods5qascv.setImageResource(R.drawable.ic_add_selected_mods5qascv)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeEnViewHolderMods5qascv {
        val view = LayoutInflater.from(contextMods5qascv).inflate(R.layout.mod_cell_mods5qascv, parent, false)
        return HomeEnViewHolderMods5qascv(view)
    }

    override fun getItemCount(): Int {
        return modsListMods5qascv.size
    }
}
