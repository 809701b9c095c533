/*
 * Binds each mod to a list cell with its title, description, an asset image from vleit/ and an
 * icon that reflects whether SelectedDB holds the mod. Tapping a cell navigates to the detail
 * screen with this row's list position under "position". Tapping the icon adds the mod to
 * SelectedDB or removes it, and swaps the icon, leaving the list and the other rows unchanged.
 */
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

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB

/**
 * Shows the mods in modsList. Toggling selection changes only the store and the icon,
 * never this list.
 */
class HomeAdapter(
    var context: Context,
    var modsList: MutableList<ModMods5qascv>,
    val navController: NavController
) : RecyclerView.Adapter<HomeAdapter.HomeEnViewHolder>() {

    class HomeEnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgMod: ImageView = itemView.findViewById(R.id.img_mods5qascv)
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle_mods5qascv)
        var txtDesc: TextView = itemView.findViewById(R.id.txtDesc_mods5qascv)
        var btnAdd: ImageView = itemView.findViewById(R.id.imgAdd_mods5qascv)
    }

    override fun onBindViewHolder(holder: HomeEnViewHolder, position: Int) {
        // With recycling off, this holder is not reused for another row, so a selected icon is not
        // carried over to an unselected mod.
        holder.setIsRecyclable(false)


        val mod = modsList[position]

        holder.txtTitle.text = modsList[position].title_defMods5qascv
        holder.txtDesc.text = modsList[position].desc_defMods5qascv

        // Only the selected case sets an icon; an unselected mod keeps the icon from the layout.
        if(SelectedDB.checkMod(mod)){
            holder.btnAdd.setImageResource(R.drawable.ic_add_selected_mods5qascv)
        }


        try {
            val ins = context.assets.open("vleit/${modsList[position].imagesMods5qascv}")
            // use closes the stream even if decoding fails; an IOException leaves the image view
            // empty of this mod's picture.
            val d = ins.use { Drawable.createFromStream(it, null) }
            holder.imgMod.setImageDrawable(d)
        } catch(ex: IOException){
        }

        holder.itemView.setOnClickListener{
            // The index sent is the row's position in modsList, so the third row sends 2.
            val data = bundleOf("position" to position)
            navController.navigate(R.id.action_firstFragment_to_detailFragment, data)
        }

        holder.btnAdd.setOnClickListener{
            // mod is captured at bind time, so the toggle acts on that object, while checkMod
            // decides at tap time which way to toggle.
            if(SelectedDB.checkMod(mod)){
                SelectedDB.removeItem(mod)
                holder.btnAdd.setImageResource(R.drawable.ic_add_mods5qascv)
            } else {
                SelectedDB.addItem(mod)
                holder.btnAdd.setImageResource(R.drawable.ic_add_selected_mods5qascv)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeEnViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.mod_cell_mods5qascv, parent, false)
        return HomeEnViewHolder(view)
    }

    override fun getItemCount(): Int {
        return modsList.size
    }
}
