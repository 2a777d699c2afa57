/*
 * Tabs are inflated from one of two layouts and get consecutive ids from TAB_ID_BASE, so a click
 * maps back to its index. setCurrentTab is the one path that restyles the tabs, hides the tips
 * marker and moves the ViewPager. The pager's owner feeds scroll offsets through onScrolled and
 * page changes through onSwitched, and onDraw turns them into the bar's position. init stores the
 * ViewPager that setCurrentTab, onDraw and onLayout later use, so it must run before tabs are
 * selected or drawn.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;

import java.util.List;

/**
 * Row of tabs kept in sync with a ViewPager. Each tab shows a title, an
 * optional icon and an optional tips marker. A bar is drawn under the
 * selected tab and follows the scroll position of the pager.
 */
public class RUDY_TitleIndicator extends LinearLayout implements
		View.OnClickListener, View.OnFocusChangeListener {

	private static final String TAG = "TitleFlowIndicator";

	private boolean DEBUG = false;

	/**
	 * Default bar colour, used by the one-argument constructor and when tfi5FooterColor is absent.
	 */
	private static final int FOOTER_COLOR = 0xffffc445;
	/**
	 * Default heights in pixels for the footer line and the bar above it, used when the XML
	 * attributes are absent.
	 */
	private static final float FOOTER_LINE_HEIGHT = 4.0f;
	private static final float FOOTER_TRIANGLE_HEIGHT = 10.0f;

	/**
	 * Pager scroll in pixels as reported through onScrolled; onDraw measures the bar's offset from
	 * it.
	 */
	private int mCurrentScroll = 0;

	private Paint mPaintFooterLine;
	private Paint mPaintFooterTriangle;
	private float mFooterLineHeight;
	private float mFooterTriangleHeight;
	/**
	 * Reused on every draw; rewind clears it while keeping its storage.
	 */
	private Path mPath = new Path();

	// The selected tab
	private int mSelectedTab = 0;
	/**
	 * Sizes in pixels; add applies mTextSizeNormal only when it is positive, otherwise the
	 * layout's own size stays.
	 */
	private float mTextSizeNormal;
	private float mTextSizeSelected;

	// Tabs shown by this indicator
	private List<RUDY_IndicatorFragmentActivity.TabInfo> mTabs;

	// layout инфлатер
	private LayoutInflater mInflater;

	private boolean mChangeOnClick = true;

	private Context mContext;

	// Base for the view ids given to the tabs
	private final int TAB_ID_BASE = 0x00FFFF00;
	/**
	 * Offset added to TAB_ID_BASE for the next tab; on the first init the third tab gets
	 * TAB_ID_BASE + 2, and onClick subtracts the base to get index 2 back.
	 */
	private int mCurrID = 0;

	private ViewPager mViewPager;

	/**
	 * Width of one tab slot, recomputed in every onDraw.
	 */
	private int mPerItemWidth = 0;

	/**
	 * Tab count set by init; 0 until then.
	 */
	private int mTotal = 0;

	public RUDY_TitleIndicator(Context context) {
		super(context);

		this.mContext = context;
		initDraw(FOOTER_LINE_HEIGHT, FOOTER_COLOR);
	}

	public RUDY_TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Focusable so that focus landing on the indicator can be handed to the selected tab in
		// onFocusChange.
		setFocusable(true);
		setOnFocusChangeListener(this);

		this.mContext = context;

		// Attributes are read by their index in R.styleable.TitleFlowIndicator. A missing selected
		// size falls back to the normal size.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleFlowIndicator);

		int footerColor = a.getColor(R.styleable.TitleFlowIndicator_tfi5FooterColor, FOOTER_COLOR);
		mTextSizeNormal = a.getDimension(R.styleable.TitleFlowIndicator_tfi2TextSize, 0);
		mTextSizeSelected = a.getDimension(R.styleable.TitleFlowIndicator_tfi3SelectedTextSize, mTextSizeNormal);
		mFooterLineHeight = a.getDimension(R.styleable.TitleFlowIndicator_tfi4FooterLineHeight, FOOTER_LINE_HEIGHT);
		mFooterTriangleHeight = a.getDimension(R.styleable.TitleFlowIndicator_tfi6FooterTriangleHeight, FOOTER_TRIANGLE_HEIGHT);

		initDraw(mFooterLineHeight, footerColor);

		a.recycle();
	}

	/**
	 * With no list or an index past its end this returns 0, which add treats as no icon.
	 */
	private int getIcon(int index) {
		if (mTabs == null || mTabs.size() <= index)
			return 0;
		return mTabs.get(index).getIcon();
	}

	private String getTitle(int index) {
		// Fallback title such as "title 3" when the list has no entry for the index.
		String pageTitle = "title " + index;
		if (mTabs == null || mTabs.size() <= index)
			return pageTitle;
		return mTabs.get(index).getTitle();
	}

	private boolean hasTips(int index) {
		if (mTabs == null || mTabs.size() <= index)
			return false;
		return mTabs.get(index).hasTips;
	}

	/**
	 * Both constructors call this; it also fetches the LayoutInflater that add needs.
	 */
	private void initDraw(float footerLineHeight, int footerColor) {
		mPaintFooterLine = new Paint();
		mPaintFooterLine.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaintFooterLine.setStrokeWidth(footerLineHeight);
		mPaintFooterLine.setColor(footerColor);

		mPaintFooterTriangle = new Paint();
		mPaintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaintFooterTriangle.setColor(footerColor);

		mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void setTabTextSize(View tabView, boolean selected) {
		TextView tabTitleText_id = (TextView) tabView.findViewById(R.id.tab_title);
		float textSize = selected ? mTextSizeSelected:mTextSizeNormal;
		tabTitleText_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	public boolean getChangeOnClick() {
		return mChangeOnClick;
	}

	/**
	 * Counts child views, which match the tabs as long as only add puts children here.
	 */
	public int getTabCount() {
		return getChildCount();
	}

	public void setChangeOnClick(boolean changeOnClick) {
		this.mChangeOnClick = changeOnClick;
	}

	/**
	 * A new page has been selected; select the matching tab if it is not
	 * already selected.
	 * 
	 * @param index
	 *            the selected index.
	 */
	public synchronized void onSwitched(int index) {
		if (mSelectedTab != index) {
			setCurrentTab(index);
			invalidate();
		}
	}

	/**
	 * The bar moves only on the next onDraw, which invalidate schedules.
	 */
	public void onScrolled(int scrollX) {
		this.mCurrentScroll = scrollX;
		invalidate();
	}

	/**
	 * Add a tab
	 * 
	 * @param index
	 *            the index of the tab
	 * @param pageTitle
	 *            the title of the tab
	 */
	protected void add(int index, String pageTitle, int tabIconHover, boolean showTips) {
		View tabView = null;

		// The first two tabs use title_flow_indicator, later ones title_flow_indicator_v2.
		if (index < 2) {
			// Inflating against this layout without attaching gives the tab LinearLayout params,
			// which is why the cast to LayoutParams below holds before addView.
			tabView = mInflater.inflate(R.layout.title_flow_indicator, this, false);
		} else {
			tabView = mInflater.inflate(R.layout.title_flow_indicator_v2, this, false);
		}
		TextView tabTitleText_id = (TextView) tabView.findViewById(R.id.tab_title);
		ImageView tab_title_tips_id = (ImageView) tabView.findViewById(R.id.tab_title_tips);

		if (mTextSizeNormal > 0)
		{
			tabTitleText_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);
		}

		tabTitleText_id.setText(pageTitle);
		if (tabIconHover > 0) {
			tabTitleText_id.setCompoundDrawablesWithIntrinsicBounds(0, tabIconHover, 0, 0);
		}
		if (showTips) {
			tab_title_tips_id.setVisibility(VISIBLE);
		} else {
			tab_title_tips_id.setVisibility(GONE);
		}

		// Consecutive ids let onClick turn a tab's id back into its index.
		tabView.setId(TAB_ID_BASE + mCurrID++);
		tabView.setOnClickListener(this);
		tabView.setOnFocusChangeListener(this);

		LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
		lp.gravity = Gravity.CENTER_VERTICAL;

		addView(tabView);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float offset = 0;
		// With no tabs the bar spans the full width and follows the scroll directly.
		if (mTotal == 0) {
			mPerItemWidth = getWidth();
			offset = mCurrentScroll;
		} else {
			mPerItemWidth = getWidth() / mTotal;
			// Offset turns scroll past the selected page into bar movement, with integer division:
			// width 600, 3 tabs, margin 0, tab 1 selected and scroll 900 give (900 - 600) / 3 =
			// 100, so the 200-wide bar spans x 300 to 500.
			offset = (mCurrentScroll - mSelectedTab * (getWidth() + mViewPager.getPageMargin())) / mTotal;
		}
		Path path = mPath;
		path.rewind();
		float p1x = mSelectedTab * mPerItemWidth + 0 + offset;
		// The bar is mFooterTriangleHeight tall and ends mFooterLineHeight above the bottom, with
		// both edges shifted down by one pixel.
		float p1y = getHeight() - mFooterLineHeight - mFooterTriangleHeight + 1;
		float p2x = p1x + mPerItemWidth - 0;
		float p3y = getHeight() - mFooterLineHeight + 1;
		path.moveTo(p1x, p1y);
		path.lineTo(p2x, p1y);
		path.lineTo(p2x, p3y);
		path.lineTo(p1x, p3y);
		path.close();
		
		canvas.drawPath(path, mPaintFooterTriangle);
	}

	/**
	 * Builds one tab per entry of the list and selects the tab at the given
	 * index.
	 */
	public void init(int index, List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, ViewPager viewPager) {
		// Old tabs are removed first so a repeated init does not stack tabs; a null list throws at
		// size().
		removeAllViews();
		mViewPager = viewPager;
		mTabs = tabs;
		mTotal = mTabs.size();
		for (int i = 0; i < mTotal; i++) {
			add(i, getTitle(i), getIcon(i), hasTips(i));
		}

		// Select the given item
		setCurrentTab(index);
		invalidate();
	}

	/**
	 * index must name an existing tab, or getChildAt returns null and the lookup throws.
	 */
	public void updateChildTips(int index, boolean hasTips) {
		View v = getChildAt(index);
		ImageView tab_title_tips_id = (ImageView) v.findViewById(R.id.tab_title_tips);
		if (hasTips) {
			tab_title_tips_id.setVisibility(VISIBLE);
		} else {
			tab_title_tips_id.setVisibility(GONE);
		}

	}

	/****
	 * OnFocusChangeListener
	 ****/

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus on the indicator itself is passed to the selected tab; focus on a tab selects it,
		// which also moves the pager.
		if (v == this && hasFocus && getTabCount() > 0) {
			getChildAt(mSelectedTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int i = 0;
			int j = getTabCount();
			while (i < j) {
				if (getChildAt(i) == v) {
					setCurrentTab(i);
					break;
				}
				i++;
			}
		}
	}

	/****
	 * OnClickListener
	 ****/

	@Override
	public void onClick(View v) {
		// setCurrentTab ignores an index that falls outside the tab range.
		int i = v.getId() - TAB_ID_BASE;
		setCurrentTab(i);
	}

	public synchronized void setCurrentTab(int index) {
		// Out-of-range indexes are ignored, and so is every call when there are no tabs.
		if (index < 0 || index >= getTabCount()) {
			return;
		}

		// mSelectedTab still holds the previous index here and must name an existing child.
		View oldSelected = getChildAt(mSelectedTab);
		oldSelected.setSelected(false);
		setTabTextSize(oldSelected, false);

		mSelectedTab = index;

		View newSelected = getChildAt(mSelectedTab);
		newSelected.setSelected(true);
		setTabTextSize(newSelected, true);

		// Selecting a tab always hides its tips marker.
		ImageView tab_title_tips_id = (ImageView) newSelected.findViewById(R.id.tab_title_tips);
		tab_title_tips_id.setVisibility(GONE);

		// If the pager's page-change callback calls onSwitched, it finds the index already
		// matching and does nothing.
		mViewPager.setCurrentItem(mSelectedTab);

		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Before any scroll arrives, the selected page's position seeds the scroll so onDraw puts
		// the bar under that tab: width 600, margin 0 and tab 2 give 1200, and offset (1200 -
		// 1200) / 3 = 0.
		if (mCurrentScroll == 0 && mSelectedTab != 0)
			this.mCurrentScroll = (this.getWidth() + mViewPager.getPageMargin()) * mSelectedTab;
	}

	public void setDisplayedPage(int position) {
		// Only sets the index; tabs are not restyled, the pager is not moved and nothing is
		// redrawn.
		this.mSelectedTab = position;
	}

}
