/*
 * Shows a list of Billing plans as RecyclerView rows, each inflated from one purchase-item layout
 * whose views are cached in CustomViewHolder. On bind, a row gets its image, price, title and
 * subtitle, and two click handlers. It is then styled by its planType string and the static Slave
 * flags: a plan whose own flag is set gets the purchased background, colors and icons, while some
 * other flags dim it to half opacity. setTextColors and setPurchasedState are helpers for that
 * styling step only.
 */
package engine.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.BillingItemClickListener
import app.pnd.adshandler.R
import com.squareup.picasso.Picasso
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave
import java.util.ArrayList

/**
 * billingList is read by position on every bind, and its size is the item count, so the list must
 * not shrink between a bind request and the lookup at that position.
 */
class BillingListAdapter(var context: Context, var billingList:ArrayList<Billing>, mPackageName:String, clickListener: RecyclerViewClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Receives taps on a row's arrow icon, together with that plan's billingType.
         */
        var clickListener: RecyclerViewClickListener
        init {
            this.clickListener = clickListener
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // viewType is ignored, so every row, whatever its plan, uses the same layout and
            // holder class.
            val view: View = inflater.inflate(R.layout.adapter_purchase_item,null)
            return CustomViewHolder(view)
        }

    /**
     * color1 goes to the title and subtitle, and color2 to the price. The arrow's background tint
     * is set to white whatever colors are passed.
     */
    fun setTextColors(color1: Int, color2: Int, holder: CustomViewHolder) {
        holder.titleView.setTextColor(color1)
        holder.subtitleView.setTextColor(color1)
        holder.priceView.setTextColor(color2)
        holder.arrowIcon.backgroundTintList= ContextCompat.getColorStateList(context, R.color.white)
    }
    /**
     * Only makes the product and purchased icons visible; when hasShadow is false it changes
     * nothing.
     */
    fun setPurchasedState(hasShadow: Boolean, holder: CustomViewHolder){
        if (hasShadow){
            holder.purchasedIcon.visibility=View.VISIBLE
            holder.productIcon.visibility=View.VISIBLE
        }
    }
       @SuppressLint("ResourceAsColor")
       override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
           // The cast holds because onCreateViewHolder only ever returns CustomViewHolder.
           val customHolder=holder as CustomViewHolder
           val inAppPurchaseModel = billingList[position]
           // Picasso loads the image asynchronously and sets it into productIcon when it arrives.
           Picasso.get().load(inAppPurchaseModel.imageUrl).into(customHolder.productIcon)
           // Parses product_price as HTML and keeps only the text, so entities or tags in the
           // price string appear as plain characters.
           customHolder.priceView.text = Html.fromHtml(inAppPurchaseModel.product_price).toString()
           customHolder.titleView.text = inAppPurchaseModel.title
           customHolder.subtitleView.text = inAppPurchaseModel.subtitle
           // The row click handler gets this adapter and the position bound now, so it can look
           // the plan up again in billingList.
           customHolder.parentLayout.setOnClickListener(BillingItemClickListener(this, position))
           // the arrow opens the plan's detail screen
           customHolder.arrowIcon.setOnClickListener { clickListener.onItemTagClick(it, inAppPurchaseModel.billingType) }

           // planType is matched exactly, including case, and any other string falls to the else
           // branch. For example, "monthly" with Slave.unityEnabled true gets purchased styling;
           // with unity off but adMobEnabled on, the row is only dimmed.
           when (billingList[position].planType) {
                   "monthly" -> {
                       println("Slave.hasPurchased slave..." + Slave.unityEnabled)
                       // The unity flag marks the monthly plan as the purchased one, so it gets
                       // the purchased background, colors and visible icons.
                       if (Slave.unityEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }else if (Slave.adMobEnabled ||Slave.appLovinEnabled || Slave.startAppEnabled || Slave.ironSourceEnabled){
                           customHolder.parentLayout.alpha=0.5f
                       }
                       customHolder.subscriptionPriceView.text="Monthly Subscription"
                   }

                   "quarterly" -> {
                       // The appLovin flag marks the quarterly plan as purchased. Three other
                       // flags dim it.
                       if (Slave.appLovinEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }else if (Slave.adMobEnabled || Slave.startAppEnabled || Slave.ironSourceEnabled){
                           customHolder.parentLayout.alpha=0.5f
                       }

                       customHolder.subscriptionPriceView.text="Quarterly Subscription"
                   }

                   "free" -> {
                       // The free row is highlighted only while no billing purchase exists. It
                       // uses the unselected and selected colors rather than the purchased ones,
                       // and shows no purchased icons.
                       if (!Slave.hasAnyBillingPurchase(context)){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_unselected_text_color),
                               ContextCompat.getColor(context, R.color.inapp_selected_text_color),customHolder)
                       }
                   }


                   "halfYear" -> {
                       // The startApp flag marks the half-year plan as purchased. adMob or
                       // ironSource dims it.
                       if (Slave.startAppEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }else if (Slave.adMobEnabled || Slave.ironSourceEnabled){
                           customHolder.parentLayout.alpha=0.5f
                       }
                       customHolder.subscriptionPriceView.text="Half-Yearly Subscription"
                   }

                   "yearly" -> {
                       // The ironSource flag marks the yearly plan as purchased. Only adMob dims
                       // it.
                       if (Slave.ironSourceEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }else if (Slave.adMobEnabled){
                           customHolder.parentLayout.alpha=0.5f
                       }
                       customHolder.subscriptionPriceView.text="Yearly Subscription"
                   }

                   "weekly" -> {
                       // The facebook flag marks the weekly plan as purchased. Any of five other
                       // flags dims it, so weekly is the plan dimmed most easily.
                       if (Slave.facebookEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }else if (Slave.adMobEnabled || Slave.unityEnabled || Slave.appLovinEnabled || Slave.startAppEnabled || Slave.ironSourceEnabled){
                           customHolder.parentLayout.alpha=0.5f
                       }
                       customHolder.subscriptionPriceView.text="Weekly Subscription"
                   }

                   "pro" -> {
                       // The pro row has no dimming branch. It is either shown as purchased or
                       // left with its current styling.
                       if (Slave.adMobEnabled){
                           customHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                           setTextColors(ContextCompat.getColor(context, R.color.inapp_puchased_text_color),
                               ContextCompat.getColor(context, R.color.inapp_puchased_price_color),customHolder)
                           setPurchasedState(true,customHolder)
                       }
                       customHolder.subscriptionPriceView.text="Lifetime Subscription"
               }
               else -> {
                   // Unknown plan types get the corner_color background and the unselected and
                   // selected colors. Their subscriptionPriceView text is left unchanged.
                   customHolder.parentLayout.setBackgroundResource(R.drawable.corner_color)
                   setTextColors(ContextCompat.getColor(context, R.color.inapp_unselected_text_color),
                       ContextCompat.getColor(context, R.color.inapp_selected_text_color),customHolder)
              }

          }
        }


    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values and does not
     * search the view tree again.
     */
    class CustomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var parentLayout: RelativeLayout
        var priceView: TextView
        var titleView: TextView
        var subtitleView: TextView
        var productIcon: ImageView
        var purchasedIcon:ImageView
        var subscriptionPriceView :TextView
        var arrowIcon:ImageView
        init {
            productIcon = itemView.findViewById(R.id.iv_pro)
            priceView = itemView.findViewById(R.id.tv_price_pro)
            titleView = itemView.findViewById(R.id.tv_pro_title)
            subtitleView = itemView.findViewById(R.id.tv_pro_subtitle)
            subscriptionPriceView= itemView.findViewById(R.id.tv_price_subs)
            purchasedIcon=itemView.findViewById(R.id.iv_purchased_icon)
            arrowIcon=itemView.findViewById(R.id.iv_arrow)
            val buttonBuy: Button = itemView.findViewById(R.id.btn_pro)
            // parentLayout is the view that carries the row's background, alpha and click handler.
            parentLayout= itemView.findViewById(R.id.rl_parentPro)
        }
    }
}
