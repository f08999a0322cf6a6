package launch

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.business.R
import org.robolectric.Robolectric

/** The home screen with its tab [name] (one of the server's home tabs) tapped. */
fun openHomeTab(name: String): MainActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val tabs = home.findViewById<LinearLayout>(R.id.bottomTab)
    awaitMain { tabs.children.any { (it as TextView).text == name } }
    tabs.children.first { (it as TextView).text == name }.performClick()
    return home
}
