/*
 * Draws an avatar into an ImageView and TextView pair. With no URL it builds a letter avatar: the
 * name's character codes pick one COLOR_PAIRS entry, the image view shows a circle or rounded
 * placeholder tinted with the pair's first color, and the text view shows the first character in
 * the pair's second color. With a URL it hides the letter, removes any tint and lets Glide load
 * the image center-cropped. Each branch undoes the view state the other one sets, so the same
 * views can be rebound either way.
 */
package app.ui.me

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.votars.transcribe.R

object AvatarHelper {

    /**
     * Each entry is {background, text}. The list holds 120 pairs: 60 pairs followed by the same 60
     * with the two colors swapped. Its size is the modulus in bindAvatar, so adding, removing or
     * reordering entries changes the color that every existing name gets.
     */
    val COLOR_PAIRS = listOf(
        arrayOf("#fff1f0", "#f5222d"),
        arrayOf("#fff2e8", "#fa541c"),
        arrayOf("#fff7e6", "#fa8c16"),
        arrayOf("#fffbe6", "#faad14"),
        arrayOf("#feffe6", "#fadb14"),
        arrayOf("#fcffe6", "#a0d911"),
        arrayOf("#f6ffed", "#52c41a"),
        arrayOf("#e6fffb", "#13c2c2"),
        arrayOf("#e6f4ff", "#1677ff"),
        arrayOf("#f0f5ff", "#2f54eb"),
        arrayOf("#f9f0ff", "#722ed1"),
        arrayOf("#fff0f6", "#eb2f96"),

        arrayOf("#ffccc7", "#cf1322"),
        arrayOf("#ffd8bf", "#d4380d"),
        arrayOf("#ffe7ba", "#d46b08"),
        arrayOf("#fff1b8", "#d48806"),
        arrayOf("#ffffb8", "#d4b106"),
        arrayOf("#f4ffb8", "#7cb305"),
        arrayOf("#d9f7be", "#389e0d"),
        arrayOf("#b5f5ec", "#08979c"),
        arrayOf("#bae0ff", "#0958d9"),
        arrayOf("#d6e4ff", "#1d39c4"),
        arrayOf("#efdbff", "#531dab"),
        arrayOf("#ffd6e7", "#c41d7f"),

        arrayOf("#ffa39e", "#a8071a"),
        arrayOf("#ffbb96", "#ad2102"),
        arrayOf("#ffd591", "#ad4e00"),
        arrayOf("#ffe58f", "#ad6800"),
        arrayOf("#fffb8f", "#ad8b00"),
        arrayOf("#eaff8f", "#5b8c00"),
        arrayOf("#b7eb8f", "#237804"),
        arrayOf("#87e8de", "#006d75"),
        arrayOf("#91caff", "#003eb3"),
        arrayOf("#adc6ff", "#10239e"),
        arrayOf("#d3adf7", "#391085"),
        arrayOf("#ffadd2", "#9e1068"),

        arrayOf("#ff7875", "#820014"),
        arrayOf("#ff9c6e", "#871400"),
        arrayOf("#ffc069", "#873800"),
        arrayOf("#ffd666", "#874d00"),
        arrayOf("#fff566", "#876800"),
        arrayOf("#d3f261", "#3f6600"),
        arrayOf("#95de64", "#135200"),
        arrayOf("#5cdbd3", "#00474f"),
        arrayOf("#69b1ff", "#002c8c"),
        arrayOf("#85a5ff", "#061178"),
        arrayOf("#b37feb", "#22075e"),
        arrayOf("#ff85c0", "#780650"),

        arrayOf("#ff4d4f", "#5c0011"),
        arrayOf("#ff7a45", "#610b00"),
        arrayOf("#ffa940", "#612500"),
        arrayOf("#ffc53d", "#613400"),
        arrayOf("#ffec3d", "#614700"),
        arrayOf("#bae637", "#254000"),
        arrayOf("#73d13d", "#092b00"),
        arrayOf("#36cfc9", "#002329"),
        arrayOf("#4096ff", "#001d66"),
        arrayOf("#597ef7", "#030852"),
        arrayOf("#9254de", "#120338"),
        arrayOf("#f759ab", "#520339"),

        // Same pairs with background and text colors swapped
        arrayOf("#f5222d", "#fff1f0"),
        arrayOf("#fa541c", "#fff2e8"),
        arrayOf("#fa8c16", "#fff7e6"),
        arrayOf("#faad14", "#fffbe6"),
        arrayOf("#fadb14", "#feffe6"),
        arrayOf("#a0d911", "#fcffe6"),
        arrayOf("#52c41a", "#f6ffed"),
        arrayOf("#13c2c2", "#e6fffb"),
        arrayOf("#1677ff", "#e6f4ff"),
        arrayOf("#2f54eb", "#f0f5ff"),
        arrayOf("#722ed1", "#f9f0ff"),
        arrayOf("#eb2f96", "#fff0f6"),

        arrayOf("#cf1322", "#ffccc7"),
        arrayOf("#d4380d", "#ffd8bf"),
        arrayOf("#d46b08", "#ffe7ba"),
        arrayOf("#d48806", "#fff1b8"),
        arrayOf("#d4b106", "#ffffb8"),
        arrayOf("#7cb305", "#f4ffb8"),
        arrayOf("#389e0d", "#d9f7be"),
        arrayOf("#08979c", "#b5f5ec"),
        arrayOf("#0958d9", "#bae0ff"),
        arrayOf("#1d39c4", "#d6e4ff"),
        arrayOf("#531dab", "#efdbff"),
        arrayOf("#c41d7f", "#ffd6e7"),

        arrayOf("#a8071a", "#ffa39e"),
        arrayOf("#ad2102", "#ffbb96"),
        arrayOf("#ad4e00", "#ffd591"),
        arrayOf("#ad6800", "#ffe58f"),
        arrayOf("#ad8b00", "#fffb8f"),
        arrayOf("#5b8c00", "#eaff8f"),
        arrayOf("#237804", "#b7eb8f"),
        arrayOf("#006d75", "#87e8de"),
        arrayOf("#003eb3", "#91caff"),
        arrayOf("#10239e", "#adc6ff"),
        arrayOf("#391085", "#d3adf7"),
        arrayOf("#9e1068", "#ffadd2"),

        arrayOf("#820014", "#ff7875"),
        arrayOf("#871400", "#ff9c6e"),
        arrayOf("#873800", "#ffc069"),
        arrayOf("#874d00", "#ffd666"),
        arrayOf("#876800", "#fff566"),
        arrayOf("#3f6600", "#d3f261"),
        arrayOf("#135200", "#95de64"),
        arrayOf("#00474f", "#5cdbd3"),
        arrayOf("#002c8c", "#69b1ff"),
        arrayOf("#061178", "#85a5ff"),
        arrayOf("#22075e", "#b37feb"),
        arrayOf("#780650", "#ff85c0"),

        arrayOf("#5c0011", "#ff4d4f"),
        arrayOf("#610b00", "#ff7a45"),
        arrayOf("#612500", "#ffa940"),
        arrayOf("#613400", "#ffc53d"),
        arrayOf("#614700", "#ffec3d"),
        arrayOf("#254000", "#bae637"),
        arrayOf("#092b00", "#73d13d"),
        arrayOf("#002329", "#36cfc9"),
        arrayOf("#001d66", "#4096ff"),
        arrayOf("#030852", "#597ef7"),
        arrayOf("#120338", "#9254de"),
        arrayOf("#520339", "#f759ab")
    )

    /**
     * Generates a letter avatar or loads the avatar from the URL
     */
    fun bindAvatar(
        url: String?,
        name: String,
        imageView: ImageView,
        textView: TextView,
        isCircle: Boolean
    ) {
        // A null URL and an empty URL both fall back to the letter avatar.
        if (url.isNullOrEmpty()) {
            // Sums the UTF-16 code units and wraps by the list size, so a given name always maps
            // to the same pair. For example, "Ab" gives 65 + 98 = 163, and 163 % 120 = 43. An
            // empty name sums to 0 and uses the first pair.
            val index = name.sumOf { it.code } % COLOR_PAIRS.size
            val colors = COLOR_PAIRS[index]

            // Set background
            val bgRes = if (isCircle) R.drawable.avatar_place_holder
            else R.drawable.avatar_corner_place_holder
            // isCircle only chooses the placeholder shape; the color is applied separately by the
            // tint below.
            imageView.setImageResource(bgRes)
            // The tint stays on the view until clearColorFilter runs in the URL branch; without
            // that call, a later photo in this view would be tinted too.
            imageView.setColorFilter(Color.parseColor(colors[0]))

            // Set text
            textView.visibility = View.VISIBLE
            // Only the first character is shown, and an empty name leaves the text blank.
            textView.text = (name.firstOrNull()?.toString() ?: "")
            textView.setTextColor(Color.parseColor(colors[1]))
        } else {
            // Hides the letter and removes the tint left by an earlier letter-avatar bind of the
            // same views, so the loaded photo shows unaltered.
            textView.visibility = View.GONE
            imageView.clearColorFilter()
            // Glide ties the request to the image view, so a newer load into the same view
            // replaces this one.
            Glide.with(imageView).load(url)
                .apply(RequestOptions().transform(CenterCrop()))
                .into(imageView)
        }
    }

}
