// createViewNode builds the Sentry replay library's own view-hierarchy nodes, which the library
// declares internal; the file reaches them across the module boundary.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.sylabex.party.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.context.AppHelper
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.views.MaskLayoutParams
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.chat.views.OverlayViewFactory
import com.sylabex.ofo.util.DrawableUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.view.GiftGotItClickListener
import io.sentry.SentryMaskingOptions
import io.sentry.android.replay.util.AndroidTextLayout
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.Internal
import kotlin.reflect.jvm.internal.impl.types.Variance
import model.ChatItemModel
import strings.ColumnEntity

/**
 * One object plays several roles at once: it maps protobuf numbers to ProtoBuf.MemberKind, it is a
 * JavaResolverCache that keeps nothing, and its companion holds static helpers for the ranking
 * screens, view capture and reflection descriptors.
 */
class RankingUtils(@JvmField var variant: Int) : io.sentry.metrics.b_2,
	JavaResolverCache, Internal.EnumLiteMap<ProtoBuf.MemberKind> {

	// Known variants are kept as they are, any other value falls back to 0
	constructor(variant: Int, ignored: Int) : this(
		when (variant) {
			// For example, RankingUtils(7, 0) keeps variant 7, while RankingUtils(6, 0) or
			// RankingUtils(99, 0) end with variant 0; the second argument does not affect the
			// result.
			1, 2, 3, 4, 5, 7, 8, 11, 12, 13, 14, 15, 17, 18, 19, 23, 24, 25, 26, 28 -> variant
			else -> 0
		}
	)

	/**
	 * The result comes from the enum's generated valueOf(int), so a number with no matching
	 * MemberKind constant gives null rather than an exception.
	 */
	override fun findValueByNumber(number: Int): ProtoBuf.MemberKind? {
		return ProtoBuf.MemberKind.valueOf(number)
	}

	// The empty resolver cache: nothing is recorded, and no class is resolved from source.
	override fun getClassResolvedFromSource(fqName: FqName): ClassDescriptor? = null

	/**
	 * The descriptor is dropped here, so getClassResolvedFromSource keeps returning null after any
	 * record call; throwIllegalArgument below builds the null-argument messages for these four
	 * record methods and for that lookup.
	 */
	override fun recordMethod(member: JavaMember, descriptor: SimpleFunctionDescriptor) {
	}

	override fun recordConstructor(element: JavaElement, descriptor: ConstructorDescriptor) {
	}

	override fun recordField(field: JavaField, descriptor: PropertyDescriptor) {
	}

	override fun recordClass(javaClass: JavaClass, descriptor: ClassDescriptor) {
	}

	companion object {
		@JvmStatic
		fun startRankingActivity(context: Context, type: RankType, period: RankPeriod) {
			val intent = Intent(context, RankingActivity::class.java)
			// Both enums travel as their constant names, so renaming a RankType or RankPeriod
			// constant changes the string stored under these extras.
			intent.putExtra("extra_rank_type", type.name)
			intent.putExtra("extra_rank_period", period.name)
			context.startActivity(intent)
		}

		@JvmStatic
		fun roundMillisToSeconds(sendTime: Long): Long {
			var time = sendTime
			// Only positive values are divided; a negative input is left in milliseconds and,
			// because its remainder is at most 0, comes back unchanged, e.g. -1700 returns -1700.
			if (time > 0) {
				time /= 1000
			}
			// The remainder decides the rounding, and exactly 500 rounds down: 1500 gives 1, 1501
			// gives 2, 2999 gives 3, and 0 gives 0.
			return if (sendTime == 0L || sendTime % 1000 <= 500) time else time + 1
		}

		@JvmStatic
		fun bindRoleBadge(textView: TextView, virtual_uid: String) {
			// With no current session the method returns before touching the view, so the view
			// keeps whatever visibility and text it already had.
			val session = PartyModel.getInstance().currentSession ?: return
			// Host is checked before admin, so a user who is both gets the host label; anyone who
			// is neither gets an empty string.
			val value = if (session.isHost(virtual_uid)) ColumnEntity.getString(2131887569) else if (session.isAdmin(
					virtual_uid
				)
			) ColumnEntity.getString(2131887343) else ""
			// An empty label hides the badge completely, so no space is taken by the empty view.
			if (TextUtils.isEmpty(value)) {
				textView.visibility = View.GONE
			} else {
				textView.visibility = View.VISIBLE
				textView.text = value
				// The same value is used for both the width and the height of the icon bounds
				// below.
				val iconSize = kotlin.jvm.internal.s_2.h(10.0f)
				if (session.isHost(virtual_uid)) {
					val drawable = DrawableUtils.getDrawable(textView.context, 2131690527)
					// setCompoundDrawables draws with the drawable's current bounds, so the bounds
					// must be set first; if the drawable lookup returns null, the badge simply has
					// no left icon.
					drawable?.setBounds(0, 0, iconSize, iconSize)
					textView.setCompoundDrawables(drawable, null, null, null)
					textView.setBackgroundResource(2131232601)
					textView.setTextColor(Color.parseColor("#DD59F5"))
				} else {
					// The admin branch differs from the host branch only in the icon resource; the
					// background and text color are the same.
					val drawable = DrawableUtils.getDrawable(textView.context, 2131690441)
					drawable?.setBounds(0, 0, iconSize, iconSize)
					textView.setCompoundDrawables(drawable, null, null, null)
					textView.setBackgroundResource(2131232601)
					textView.setTextColor(Color.parseColor("#DD59F5"))
				}
			}
		}

		@JvmStatic
		fun createViewNode(view: View, parentNode: ViewHierarchyNode?, viewIdProvider: Int,
			options: SentryMaskingOptions): ViewHierarchyNode {
			val shouldRecord: Boolean
			val viewGlobalRect: Rect?
			if (view.isAttachedToWindow) {
				if (view.windowVisibility != View.VISIBLE) {
					shouldRecord = false
					viewGlobalRect = null
				} else {
					// Check if any parent is invisible or transparent
					var visible = true
					var parent: Any? = view
					// The walk starts at the view itself and climbs the parents while they are
					// Views, ending at the first parent that is not a View, such as the window
					// root; one hidden or fully transparent ancestor hides the whole subtree.
					while (parent is View) {
						// Check if alpha or transitionAlpha is 0
						val transitionAlpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							parent.transitionAlpha
						} else {
							1f
						}
						if ((parent.alpha <= 0f || transitionAlpha <= 0f || parent.visibility != View.VISIBLE)) {
							visible = false
							break
						}
						parent = parent.parent
					}
					if (visible) {
						val rect = Rect()
						val point = Point()
						// getGlobalVisibleRect returns false when no part of the view is visible
						// on screen, so shouldRecord can be false here even though a non-null rect
						// is kept.
						shouldRecord = view.getGlobalVisibleRect(rect, point)
						viewGlobalRect = rect
					} else {
						shouldRecord = false
						viewGlobalRect = null
					}
				}
			} else {
				shouldRecord = false
				viewGlobalRect = null
			}

			// A view that is not recorded is never masked, whatever its tags or class.
			val shouldMask = if (!shouldRecord) {
				false
			} else {
				// Tags win over class lists, and unmask tags are tested before mask tags, so a
				// string tag containing "sentry-unmask" beats a keyed "mask" tag. The check
				// ignores case: "Sentry-Unmask" also matches. Each tag decision calls
				// trackCustomMasking before it returns.
				when {
					// check if there's a tag on the view at runtime
					view.tag is String && (view.tag as String).lowercase(Locale.ROOT).contains("sentry-unmask") -> {
						options.trackCustomMasking()
						false
					}
					// The keyed tag must equal the exact string "unmask"; unlike the plain tag, it
					// is neither lowercased nor searched as a substring.
					view.getTag(2131365238) == "unmask" -> {
						options.trackCustomMasking()
						false
					}
					view.tag is String && (view.tag as String).lowercase(Locale.ROOT).contains("sentry-mask") -> {
						options.trackCustomMasking()
						true
					}
					view.getTag(2131365238) == "mask" -> {
						options.trackCustomMasking()
						true
					}
					else -> {
						var forceMask = false
						run {
							// a class or superclass listed as unmasked wins over the masked list
							var currClass: Class<*>? = view.javaClass
							// Entries are compared with Class.name, the fully qualified name, and
							// superclasses are walked, so listing android.widget.TextView also
							// matches an EditText.
							val unmaskClasses = options.unmaskViewClasses
							while (currClass != null) {
								if (unmaskClasses.contains(currClass.name)) {
									return@run
								}
								currClass = currClass.superclass
							}
							// then check the class and its superclasses against the masked list
							currClass = view.javaClass
							val maskClasses = options.maskViewClasses
							while (currClass != null) {
								if (maskClasses.contains(currClass.name)) {
									forceMask = true
									return@run
								}
								currClass = currClass.superclass
							}
						}
						// forceMask stays false when neither list matches any class in the
						// hierarchy, so unlisted views without tags are not masked.
						forceMask
					}
				}
			}

			// TextView is tested before ImageView; any other view, including a plain ViewGroup,
			// becomes a generic node, which does not call setImportantForCaptureToAncestors.
			return when (view) {
				is TextView -> {
					parentNode?.setImportantForCaptureToAncestors(true)
					val layout = view.layout
					val textPosition = if (layout != null) AndroidTextLayout(layout) else null
					val colorFromView = view.currentTextColor
					// Setting the top byte makes the recorded text color fully opaque, e.g.
					// 0x80FF0000 becomes 0xFFFF0000.
					val textColor = colorFromView or 0xFF000000.toInt()
					val totalPaddingLeft = view.totalPaddingLeft
					val totalPaddingTop = try {
						view.totalPaddingTop
					} catch (e: NullPointerException) {
						// fall back to the extended padding when the total padding cannot be computed
						view.extendedPaddingTop
					}
					// Elevation builds up along the node chain: a view at 2f under a parent node
					// at 4f gets 6f.
					val elevation = view.elevation + (parentNode?.elevation ?: 0f)
					ViewHierarchyNode.TextViewHierarchyNode(textPosition, textColor, totalPaddingLeft, totalPaddingTop.toInt(), view.x, view.y, view.width,
						view.height, elevation, viewIdProvider, parentNode, shouldMask, true, shouldRecord, viewGlobalRect)
				}
				is ImageView -> {
					parentNode?.setImportantForCaptureToAncestors(true)
					val elevation = view.elevation + (parentNode?.elevation ?: 0f)
					var containsImages = true
					// containsImages can be true only when the view is masked; an unmasked
					// ImageView always reports false.
					if (shouldMask) {
						val drawable = view.drawable
						// Null, inset, color, vector and gradient drawables count as having no
						// image; any other drawable type that is not a bitmap counts as an image.
						containsImages = if (drawable == null ||
							drawable is InsetDrawable ||
							drawable is ColorDrawable ||
							drawable is VectorDrawable ||
							drawable is GradientDrawable) {
							false
						} else if (drawable is BitmapDrawable) {
							val bitmap = drawable.bitmap
							// A bitmap counts only if it is present, not recycled and larger than
							// 10 pixels on both sides: 11x11 counts, while 10x50 does not.
							bitmap != null && !bitmap.isRecycled && bitmap.height > 10 && bitmap.width > 10
						} else {
							true
						}
					} else {
						containsImages = false
					}
					ViewHierarchyNode.ImageViewHierarchyNode(view.x, view.y, view.width, view.height, elevation, viewIdProvider,
						parentNode, containsImages, true, shouldRecord, viewGlobalRect)
				}
				else -> {
					val elevation = view.elevation + (parentNode?.elevation ?: 0f)
					ViewHierarchyNode.GenericViewHierarchyNode(view.x, view.y, view.width, view.height, elevation, viewIdProvider, parentNode,
						shouldMask, false, shouldRecord, viewGlobalRect)
				}
			}
		}

		/**
		 * Places a dimming MaskView with a highlighted hole around anchorView over the dialog's
		 * decor view; nothing happens if the dialog, its window or a ViewGroup decor view is
		 * missing.
		 */
		@JvmStatic
		fun showHighlightMask(dialogFragment: DialogFragment, anchorView: View) {
			val viewModel = ChatItemModel()
			val contentView = dialogFragment.dialog?.window?.decorView
			if (contentView is ViewGroup) {
				val viewGroup = contentView
				val maskView = MaskView(dialogFragment.context)
				maskView.setFullingColor(Color.BLACK)
				// An alpha of 179 out of 255 gives a fill of about 70 percent opacity.
				maskView.setFullingAlpha(179)
				maskView.setHighTargetCorner(DensityUtils.dp2px(AppHelper.getContext(), 12.0f))
				maskView.setHighTargetGraphStyle(0)
				val location = IntArray(2)
				viewGroup.getLocationInWindow(location)
				val offsetX = location[0]
				val offsetY = location[1]
				val position = IntArray(2)
				// The anchor's window position is padded on all four sides by the same amount. It
				// then has the decor view's own window position subtracted, which gives a rect
				// relative to the view that hosts the mask. For example, an anchor at (100, 300)
				// in a decor view at (0, 50) gets its top at 250 minus the padding.
				anchorView.getLocationInWindow(position)
				val rect = Rect()
				rect.set(
					(position[0] - kotlin.jvm.internal.s_2.h(8.0f)), (position[1] - kotlin.jvm.internal.s_2.h(8.0f)), (position.get(0) + anchorView.measuredWidth + kotlin.jvm.internal.s_2.h(8.0f)), (
						position[1] + anchorView.measuredHeight + kotlin.jvm.internal.s_2.h(8.0f)))
				rect.offset(-offsetX, -offsetY)
				maskView.setTargetRect(rect)
				val inflater = LayoutInflater.from(dialogFragment.context)
				// The same ChatItemModel instance goes to both the overlay factory and the click
				// listener below, so they share one model.
				val factory = OverlayViewFactory(viewGroup, maskView, viewModel,
					1)
				val contentLayout = factory.createView(inflater)
				val margin = 0
				val gravity = 1
				val params = MaskLayoutParams(-2, -2)
				params.contentWidth = factory.getWidth()
				params.margin = margin
				params.direction = 4
				// Because gravity is fixed at 1 just above, this when always yields 48; the 16
				// branch is reached only if that local changes.
				params.gravity = when (gravity) {
					1 -> 48
					0 -> 16
					else -> 48
				}
				contentLayout.layoutParams = params
				maskView.addView(contentLayout)
				val clickListener = GiftGotItClickListener(viewGroup, maskView, viewModel,
					0)
				maskView.setOnClickListener(clickListener)
				// The mask is added last, as the final child of the decor view, so it draws above
				// the dialog's existing content.
				viewGroup.addView(maskView)
			}
		}

		// Reports a null argument passed to the resolver cache
		@JvmStatic
		fun throwIllegalArgument(variant: Int) {
			val message = "Argument for @NotNull parameter '%s' of %s.%s must not be null"
			val args = arrayOfNulls<Any>(3)
			// Odd variants name each method's first parameter (1 member, 3 element, 5 field, 7
			// javaClass), even ones name its descriptor, and any other value names fqName.
			when (variant) {
				1 -> args[0] = "member"
				2, 4, 6, 8 -> args[0] = "descriptor"
				3 -> args[0] = "element"
				5 -> args[0] = "field"
				7 -> args[0] = "javaClass"
				else -> args[0] = "fqName"
			}
			args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache\$1"
			// The method is picked by pairs, so variant 4 throws "Argument for @NotNull parameter
			// 'descriptor' of …JavaResolverCache$1.recordConstructor must not be null"; variant 0
			// or 9 points at getClassResolvedFromSource.
			when (variant) {
				1, 2 -> args[2] = "recordMethod"
				3, 4 -> args[2] = "recordConstructor"
				5, 6 -> args[2] = "recordField"
				7, 8 -> args[2] = "recordClass"
				else -> args[2] = "getClassResolvedFromSource"
			}
			val format = String.format(message, *args)
			val exception = IllegalArgumentException(format)
			// The method never returns normally; every call ends in this exception.
			throw exception
		}

		@JvmStatic
		fun createFunctionDescriptor(functionClass: FunctionClassDescriptor, value: Boolean): FunctionInvokeDescriptor {
			// The full list of declared type parameters is kept here because the return type is
			// taken from its last element, not from the filtered list.
			val containerSource = functionClass.declaredTypeParameters
			val kind = CallableMemberDescriptor.Kind.DECLARATION
			// The descriptor's constructor is private to kotlin-reflect, so it is reached by
			// reflection.
			val function = FunctionInvokeDescriptor::class.java.getDeclaredConstructor(
				DeclarationDescriptor::class.java, FunctionInvokeDescriptor::class.java,
				CallableMemberDescriptor.Kind::class.java, java.lang.Boolean.TYPE
			).apply { isAccessible = true }.newInstance(functionClass, null, kind, value)
			val extensionReceiver = functionClass.thisAsReceiverParameter
			val descriptorList = emptyList<Nothing>()
			val ownTypeParameters = containerSource as Iterable<*>
			val newTypeParameters = ArrayList<TypeParameterDescriptor>()
			val iterator = ownTypeParameters.iterator()
			// Takes type parameters only while they are IN_VARIANCE. The first parameter that is
			// not IN ends the list. An element that is not a TypeParameterDescriptor throws
			// ClassCastException.
			while (iterator.hasNext()) {
				val typeParam = iterator.next() as TypeParameterDescriptor
				val index = if (typeParam.variance == Variance.IN_VARIANCE) {
					typeParam
				} else {
					break
				}
				newTypeParameters.add(index)
			}
			// The position in the filtered list becomes the value-parameter index. "T" is named
			// instance, "E" is named receiver, and any other name is lowercased, e.g. P1 becomes
			// p1.
			val indexedList = newTypeParameters.mapIndexed { index, param ->
				val typeName = param.name.asString()
				val lowerName = if (typeName == "T") {
					"instance"
				} else if (typeName == "E") {
					"receiver"
				} else typeName.lowercase(Locale.ROOT)
				val setParam = ValueParameterDescriptorImpl(function, null, index, ReflectAnnotations.empty(),
					Name.identifier(lowerName), param.defaultType, false, false, false, null,
					SourceElement.NO_SOURCE)
				setParam
			}
			// For type parameters [P1 in, P2 in, R out], the value parameters are p1 and p2 and
			// the return type is R. An empty type-parameter list makes last() throw
			// NoSuchElementException.
			val returnType = containerSource.last().defaultType
			function.initialize(
				null,
				extensionReceiver,
				descriptorList,
				descriptorList,
				indexedList,
				returnType,
				Modality.ABSTRACT,
				DescriptorVisibilities.PUBLIC
			)
			// This marks p1, instance and the other parameter names as generated rather than
			// declared in source.
			function.setHasSynthesizedParameterNames(true)
			return function
		}
	}
}
