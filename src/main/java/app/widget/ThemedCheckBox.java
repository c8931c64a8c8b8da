/*
 * Check box whose constructor reads styled attributes: a color list from j3, if present, goes to
 * c_2.c, and the k3 boolean is stored as useMaterialThemeColors. Turning that flag on passes c_2.c
 * a cached ColorStateList built from three b_2 attributes, turning it off passes null; on attach
 * the flag is applied only if c_2.b returns null for the view.
 */
package app.widget;

import K2.b_2;
import K2.k_2;
import K2.l_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.q_2;
import androidx.core.widget.c_2;

import com.google.android.material.internal.p_2;

public class ThemedCheckBox extends q_2
{
	private ColorStateList tintList;

	private boolean useMaterialThemeColors;

	private static final int defStyleRes = k_2.u;
	/**
	 * Row order lines up with colors[0] to colors[3]; each row fixes both enabled and checked, so
	 * exactly one row matches any state combination.
	 */
	private static final int[][] stateColorStates = new int[][]
		{
			new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
		};

	public ThemedCheckBox(Context context, AttributeSet attrs)
	{
		this(context, attrs, b_2.z);
	}

	public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(Z2.a_2.c(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);

		// Rebinds context to the one given to super, so the attributes below are read through it
		// rather than the constructor argument.
		context = this.getContext();
		TypedArray typedArray = p_2.h(context, attrs, l_2.i3,
					defStyleAttr, defStyleRes);
		if (typedArray.hasValue(l_2.j3))
		{
			ColorStateList buttonTintList = U2.c_2.a(context, typedArray, l_2.j3);
			c_2.c(this, buttonTintList);
		}

		useMaterialThemeColors = typedArray.getBoolean(l_2.k3, false);

		typedArray.recycle();
	}

	private ColorStateList getMaterialThemeColorsTintList()
	{
		// Built on the first call and returned unchanged afterwards.
		if (tintList == null)
		{
			int checkedColor = P2.a_2.c(this, b_2.i);
			int uncheckedColor = P2.a_2.c(this, b_2.l);
			int primaryColor = P2.a_2.c(this, b_2.o);

			int[] colors = new int[stateColorStates.length];
			colors[0] = P2.a_2.f(primaryColor, checkedColor, 1.0f);
			colors[1] = P2.a_2.f(primaryColor, uncheckedColor, 0.54f);
			colors[2] = P2.a_2.f(primaryColor, uncheckedColor, 0.38f);
			colors[3] = P2.a_2.f(primaryColor, uncheckedColor, 0.38f);

			tintList = new ColorStateList(stateColorStates, colors);
		}
		return tintList;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (useMaterialThemeColors && c_2.b(this) == null)
		{
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors)
	{
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors)
		{
			c_2.c(this, getMaterialThemeColorsTintList());
		}
		else
			c_2.c(this, null);
	}
}
