// Stands in for the view accessors that the kotlin-android-extensions compiler plugin generates for
// new_mine_fragment_layout.xml (the plugin cannot run in this Maven build): one property per view id
// that MineFragment names, looked up in the fragment's view.
package kotlinx.android.synthetic.main.new_mine_fragment_layout

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Each of these properties calls findViewById again on every access, whereas the plugin keeps a
 * per-fragment cache. A fragment with no view, or a missing id, throws at once through !! here,
 * where the plugin's accessors give null.
 */
val Fragment.mine_message_text: TextView get() = view!!.findViewById<TextView>(com.welvato.diy.R.id.mine_message_text)!!
val Fragment.svip_period: TextView get() = view!!.findViewById<TextView>(com.welvato.diy.R.id.svip_period)!!
val Fragment.textView_username_welvato: TextView get() = view!!.findViewById<TextView>(com.welvato.diy.R.id.textView_username_welvato)!!
val Fragment.imageView_header_mine_welvato: ImageView get() = view!!.findViewById<ImageView>(com.welvato.diy.R.id.imageView_header_mine_welvato)!!
val Fragment.imageView_header_flag_vip_welvato: ImageView get() = view!!.findViewById<ImageView>(com.welvato.diy.R.id.imageView_header_flag_vip_welvato)!!
val Fragment.mine_works_btn: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.mine_works_btn)!!
val Fragment.mine_collection_btn: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.mine_collection_btn)!!
val Fragment.relativeLayout_vip_manager_welvato: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.relativeLayout_vip_manager_welvato)!!
val Fragment.relativeLayout_help_center_welvato: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.relativeLayout_help_center_welvato)!!
val Fragment.relativeLayout_mine_message_welvato: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.relativeLayout_mine_message_welvato)!!
val Fragment.relativeLayout_set_welvato: RelativeLayout get() = view!!.findViewById<RelativeLayout>(com.welvato.diy.R.id.relativeLayout_set_welvato)!!
