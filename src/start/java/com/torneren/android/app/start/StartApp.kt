/*
 * Runs as a Robolectric test: start brings up the Application and keeps a stub content server open
 * for the whole run. open then launches the named activity, walks its tree through printView and
 * printNode, and saves a picture.
 */
package com.torneren.android.app.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torneren.android.app.data.ApiModeStore
import com.torneren.stubs.ContentServer
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (see README): Robolectric, standing for the phone, creates the Application, then opens the
 * activity named by -Dactivity, prints its view tree (ids, texts, checked states; Compose nodes by their
 * semantics) and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name}")
        ContentServer(File("stubs/content")).use { server ->
            GlobalContext.get().get<ApiModeStore>().setFeatureDomain(server.url)
            println("Content server: ${server.url}")
            // Without a -Dactivity value, or with a blank one, only the application and server
            // lines are printed.
            System.getProperty("activity")?.takeIf { it.isNotBlank() }?.let(::open)
        }
    }

    private fun open(name: String) {
        // The cast is unchecked, so a name that is not an Activity fails inside buildActivity;
        // setup takes the activity through create, start, resume and visible.
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("Activity: $name")
        printView(root, "")
        // createBitmap rejects a zero size, so an unmeasured 0×0 root gives a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }

    private fun printView(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Ids with no resource entry, such as generated ones, make getResourceEntryName throw, and
        // then no id is printed.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val checked = (view as? Checkable)?.let { " checked=${it.isChecked}" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text$checked")
        // A Compose host prints its semantics tree under itself, and its child views are still
        // walked after that.
        if (view is ViewRootForTest) printNode(view.semanticsOwner.rootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val config = node.config
        val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.let { " \"$it\"" } ?: ""
        val description = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { " ($it)" } ?: ""
        val state = config.getOrNull(SemanticsProperties.ToggleableState)?.let { " $it" } ?: ""
        val role = config.getOrNull(SemanticsProperties.Role)?.let { " [$it]" } ?: ""
        if (text.isNotEmpty() || description.isNotEmpty() || state.isNotEmpty() || role.isNotEmpty()) println("$indent-$role$text$description$state")
        // Children are indented one step deeper only under a node with text, so nodes with only a
        // role, description or state keep their children at the same depth.
        node.children.forEach { printNode(it, if (text.isEmpty()) indent else "$indent  ") }
    }
}
