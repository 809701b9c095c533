/*
 * Binds each favorite mod to a list cell showing its title, description, an image read from the
 * app assets under vleit/, and an icon that reflects whether SelectedDB holds the mod. Tapping a
 * cell asks GetPosition for an index by title and navigates to the detail screen with that index
 * in a bundle. Tapping the icon toggles the mod in SelectedDB. Unselecting also removes the row
 * through removeItem, which then redraws every row.
 */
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

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.GetPosition
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB

/**
 * Shows the mods in modsList. Unselecting a mod here also drops it from this list.
 */
class FavoritesAdapter(
    var context: Context,
    var modsList: MutableList<ModMods5qascv>,
    val navController: NavController
) : RecyclerView.Adapter<FavoritesAdapter.FavoritesEnViewHolder>() {

    /**
     * Holds the four views of one cell, found once when onCreateViewHolder inflates the cell.
     */
    class FavoritesEnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgMod: ImageView = itemView.findViewById(R.id.img_mods5qascv)
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle_mods5qascv)
        var txtDesc: TextView = itemView.findViewById(R.id.txtDesc_mods5qascv)
        var btnAdd: ImageView = itemView.findViewById(R.id.imgAdd_mods5qascv)
    }

    override fun onBindViewHolder(holder: FavoritesEnViewHolder, position: Int) {
        // With recycling off, this holder is not reused for another row, so a selected icon set
        // below is not carried over to a mod that isn't selected.
        holder.setIsRecyclable(false)


        val mod = modsList[position]

        holder.txtTitle.text = modsList[position].title_defMods5qascv
        holder.txtDesc.text = modsList[position].desc_defMods5qascv

        // Only the selected case sets an icon; otherwise the cell keeps the icon its layout gives.
        if(SelectedDB.checkMod(mod)){
            holder.btnAdd.setImageResource(R.drawable.ic_add_selected_mods5qascv)
        }


        try {
            val ins = context.assets.open("vleit/${modsList[position].imagesMods5qascv}")
            // use closes the stream even if decoding throws; a missing asset ends in the empty
            // catch, leaving the image view as it was.
            val d = ins.use { Drawable.createFromStream(it, null) }
            holder.imgMod.setImageDrawable(d)
        } catch(ex: IOException){
        }

        holder.itemView.setOnClickListener{
            // The detail screen gets the index GetPosition finds for the title, not this
            // row's position in the favorites list.
            val indexButton = GetPosition.getPositionFromTitle(modsList[position].title_defMods5qascv, context)
            val data = bundleOf("position" to indexButton)
            navController.navigate(R.id.action_secondFragment_to_detailFragment, data)
        }

        holder.btnAdd.setOnClickListener{
            // The store is checked at tap time rather than at bind time, so the toggle follows the
            // store's current state.
            if(SelectedDB.checkMod(modsList[position])){
                SelectedDB.removeItem(modsList[position])
                holder.btnAdd.setImageResource(R.drawable.ic_add_mods5qascv)
                // Removing the row only on unselect keeps this list in step with removals from the
                // store.
                removeItem(position)
            } else {
                SelectedDB.addItem(modsList[position])
                holder.btnAdd.setImageResource(R.drawable.ic_add_selected_mods5qascv)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int){
        // remove by element drops the first entry equal to the one at position, so with equal
        // entries an earlier copy is removed. notifyDataSetChanged then rebinds every row, so each
        // listener captures its new position; for example, after index 1 of 3 goes, the old index
        // 2 binds as 1.
        modsList.remove(modsList[position])
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesEnViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mod_cell_mods5qascv, parent, false)
        return FavoritesEnViewHolder(view)
    }

    override fun getItemCount(): Int {
        return modsList.size
    }
}
