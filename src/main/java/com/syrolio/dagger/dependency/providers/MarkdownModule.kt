package com.syrolio.dagger.dependency.providers

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.syrolio.R
import com.syrolio.util.TypefaceAndSizeSpan
import dagger.Module
import dagger.Provides
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.MarkwonTheme
import kotlin.jvm.JvmStatic
import org.commonmark.node.Emphasis
import org.commonmark.node.Node

/**
 * Builds the app's Markwon renderer and hands it out wrapped in MarkwonFacade as a MarkdownFacade.
 * It turns soft breaks into real newlines and draws emphasis in a highlighted font and title
 * colour. Blocks are separated by a single newline, and list bullets get a dimension-based width.
 * The context passed in supplies the font, dimension and resources. A new Markwon is built each
 * time this is provided, because the method has no scope annotation.
 */
@Module
object MarkdownModule {
    @Provides
    @JvmStatic
    fun providesMarkwon(context: Context): MarkdownFacade {
        return MarkwonFacade(Markwon.builder(context).usePlugin(SoftBreakAddsNewLinePlugin.create())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // Emphasis nodes get a TypefaceAndSizeSpan with no size. If the font resource
                    // cannot be loaded, the factory returns null.
                    builder.setFactory(Emphasis::class.java) { _, _ ->
                        ResourcesCompat.getFont(
                            context, R.font.font_text_highlighted
                        )?.let { TypefaceAndSizeSpan(it, null, R.color.colorTextTitle) }
                    }
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    super.configureVisitor(builder)
                    builder.blockHandler(object : BlockHandlerDef() {
                        // A newline is added only when another node follows, so the last block
                        // leaves no trailing newline.
                        override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
                            if (visitor.hasNext(node)) {
                                visitor.ensureNewLine()
                            }
                        }
                    })
                }

                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.bulletWidth(context.resources.getDimensionPixelSize(R.dimen.before_you_book_body_bullets))
                }
            }).build())

    }
}
