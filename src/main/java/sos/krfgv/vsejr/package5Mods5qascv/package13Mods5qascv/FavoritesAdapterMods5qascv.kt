package sos.krfgv.vsejr.package5Mods5qascv.package13Mods5qascv

import android.annotation.SuppressLint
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
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.GetPosition
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB

/**
 * Shows the mods in modsListMods5qascv. Unselecting a mod here also drops it from this list.
 */
class FavoritesAdapterMods5qascv(
    var contextMods5qascv: Context,
    var modsListMods5qascv: MutableList<ModMods5qascv>,
    val navControllerMods5qascv: NavController
) : RecyclerView.Adapter<FavoritesAdapterMods5qascv.FavoritesEnViewHolderMods5qascv>() {

    class FavoritesEnViewHolderMods5qascv(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgModMods5qascv: ImageView = itemView.findViewById(R.id.img_mods5qascv)
        var txtTitleMods5qascv: TextView = itemView.findViewById(R.id.txtTitle_mods5qascv)
        var txtDescMods5qascv: TextView = itemView.findViewById(R.id.txtDesc_mods5qascv)
        var btnAddMods5qascv: ImageView = itemView.findViewById(R.id.imgAdd_mods5qascv)
    }

    override fun onBindViewHolder(holderMods5qascv: FavoritesEnViewHolderMods5qascv, position: Int) {
        // With recycling off, a holder is never reused for another row, so the icon and listeners
        // set below stay with this row.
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
            // The detail screen gets the index GetPosition finds for the title, not this
            // row's position in the favorites list.
            val indexButton = GetPosition.getPositionFromTitle(modsListMods5qascv[position].title_defMods5qascv, contextMods5qascv)
            val data = bundleOf("position" to indexButton)
            navControllerMods5qascv.navigate(R.id.action_secondFragment_to_detailFragment, data)
        }

        // Unselecting updates the store, resets the icon and removes the row. Selecting only
        // updates the store and icon.
        holderMods5qascv.btnAddMods5qascv.setOnClickListener{
            if(SelectedDB.checkMod(modsListMods5qascv[position])){
                SelectedDB.removeItem(modsListMods5qascv[position])
                holderMods5qascv.btnAddMods5qascv.setImageResource(R.drawable.ic_add_mods5qascv)
                removeItemMods5qascv(position)
            } else {
                SelectedDB.addItem(modsListMods5qascv[position])
                holderMods5qascv.btnAddMods5qascv.setImageResource(R.drawable.ic_add_selected_mods5qascv)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItemMods5qascv(positionMods5qascv: Int){
        // Removes the item at that position and refreshes the whole list, so rebound rows capture
        // positions in the shortened list.
        modsListMods5qascv.remove(modsListMods5qascv[positionMods5qascv])
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesEnViewHolderMods5qascv {
        val view = LayoutInflater.from(contextMods5qascv).inflate(R.layout.mod_cell_mods5qascv, parent, false)
        return FavoritesEnViewHolderMods5qascv(view)
    }

    override fun getItemCount(): Int {
        return modsListMods5qascv.size
    }
}
