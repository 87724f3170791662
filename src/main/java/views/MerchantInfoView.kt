/*
 * Fills a merchant info layout from MerchantInfoData. Name and address are set when present, and
 * the logo URL is loaded into the logo view with Glide. Each optional link (website, facebook,
 * twitter, chat) makes its view visible. On click, each one passes the link and a fixed label
 * string to linkListener. Views for absent links keep the visibility they already had. The social
 * and chat links are each checked twice: once to show and describe the view, and once to attach
 * the click handler.
 */
package views

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.MerchantInfoData
import app.ui.binding.TransactionMerchantInfoBinding
import com.bumptech.glide.Glide
import com.mivaria.banking.R

class MerchantInfoView(context: Context) : ConstraintLayout(context) {

    private val binding: TransactionMerchantInfoBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = TransactionMerchantInfoBinding.inflate(inflater,this,true)
    }

    fun bindMerchantInfo(
        merchantInfoData: MerchantInfoData,
        linkListener: ((url: String, scheme: String) -> Unit)?
    ) = with(binding) {
        merchantInfoData.name?.let { name.setText(it) }
        merchantInfoData.address?.let { address.setText(it) }
        // Glide loads the image asynchronously, so the logo can appear after bindMerchantInfo
        // returns.
        merchantInfoData.logoUrl?.let {
            Glide.with(context).load(it).into(logo)
        }
        merchantInfoData.merchantWebsiteLink?.let { merchantWebsiteUrl ->
            websiteLink.apply {
                visibility = View.VISIBLE
                // This assignment adds the underline flag while keeping the other paint flags.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            websiteLink.setOnClickListener {
                // The listener captured at bind time is checked at click time; if it is null, a
                // tap does nothing.
                linkListener?.let { listener -> listener(merchantWebsiteUrl, "weblink") }
            }
        }

        merchantInfoData.facebookLink?.let {
            facebookImage.apply {
                visibility = View.VISIBLE
                // The content description fills the merchant_link format string with the literal
                // platform name.
                contentDescription= context.resources.getString(R.string.merchant_link, "facebook")
            }
        }

        merchantInfoData.facebookLink?.let { facebookLink ->
            facebookImage.setOnClickListener {
                linkListener?.let { listener -> listener(facebookLink, "facebook") }
            }
        }

        merchantInfoData.twitterLink?.let {
            twitterImage.apply {
                visibility = View.VISIBLE
                contentDescription= context.resources.getString(R.string.merchant_link, "twitter")
            }
        }

        merchantInfoData.twitterLink?.let { twitterLink ->
            twitterImage.setOnClickListener {
                linkListener?.let { listener -> listener(twitterLink, "twitter") }
            }
        }

        merchantInfoData.chatLink?.let {
            image.apply {
                visibility = View.VISIBLE
                // For chat, the format argument is the localized customer service string, while
                // the label passed to the listener stays the literal "customer service".
                contentDescription= context.resources.getString(R.string.merchant_link,context.resources.getString(R.string.merchant_customer_service))
            }
        }

        merchantInfoData.chatLink?.let { chatLink ->
            image.setOnClickListener {
                linkListener?.let { listener -> listener(chatLink, "customer service") }
            }
        }
    }
}
