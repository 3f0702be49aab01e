// Stand-in for Kotlin Android Extensions (a compiler plugin Maven lacks): the property that the plugin would
// synthesise for res/layout/activity_main.xml, so MainActivity's `import kotlinx.android.synthetic.main.activity_main.*`
// compiles unchanged. Each access calls findViewById (the plugin caches; the behaviour is otherwise the same).
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.dravomex.ipet.R
import com.flyco.tablayout.CommonTabLayout

val Activity.tab_main: CommonTabLayout get() = findViewById(R.id.tab_main)
