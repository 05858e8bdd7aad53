/*
 * Builds a two-page category screen: a ViewPager whose adapter holds an OfflineShirtsFragment at
 * page 0 and an OnlineShirtsFragment at page 1. A back image and two tappable layouts get
 * listeners that receive this activity, and so does a page-change listener, so all of them can
 * reach the activity's public view fields.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import bodybuilder.photo.suit.editor.vectorart.R;

import seltavia.gallery.TabFragmentAdapter;
import app.shirts.ui.OfflineShirtsFragment;
import app.shirts.ui.OnlineShirtsFragment;
import app.listeners.BodyCategoryPageListener;
import app.listeners.CategoryBackListener;
import app.listeners.CategoryFirstTabListener;
import app.listeners.CategorySecondTabListener;

public class BodyCatgoriesActivity extends AppCompatActivity {
	public Context context;
	public ImageView backButton,offImage,onlineImage;
	public LinearLayout manLayout,womanLayout;
	public ViewPager viewPager;
	public TextView manUrlText;
	public TextView womanUrlText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traditional_wear_category);
		
		// Colours the status bar only on API 21 and later, where setStatusBarColor exists; system
		// bar backgrounds must be drawn and translucent status cleared for it to apply.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
		}
		
		manUrlText = findViewById(R.id.txtManTraditionalUrl);
		viewPager = findViewById(R.id.viewpager);
		offImage = findViewById(R.id.off_txt);
		onlineImage = findViewById(R.id.online_txt);
		// context is assigned before any listener is created, so listeners that read it from the
		// activity never see null.
		context=this;
		womanUrlText = findViewById(R.id.txtWomanTraditionalUrl);
		manLayout = findViewById(R.id.linlayManTraditional);
		backButton = findViewById(R.id.imageViewBack);
		womanLayout = findViewById(R.id.linlayWomanTraditional);
		backButton.setOnClickListener(new CategoryBackListener(BodyCatgoriesActivity.this));
		manLayout.setOnClickListener(new CategoryFirstTabListener(BodyCatgoriesActivity.this));
		womanLayout.setOnClickListener(new CategorySecondTabListener(BodyCatgoriesActivity.this));
		// The order of adding to adapter.fragments sets the page index: offline first at 0, online
		// second at 1.
		TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
		OfflineShirtsFragment off_shirt=new OfflineShirtsFragment();
		adapter.fragments.add(off_shirt);
		OnlineShirtsFragment online_shirt=new OnlineShirtsFragment();
		adapter.fragments.add(online_shirt);
		viewPager.setAdapter(adapter);
		// Added after the adapter is set, so page changes, whether swiped or set by the tab
		// listeners, reach BodyCategoryPageListener.
		viewPager.addOnPageChangeListener(new BodyCategoryPageListener(BodyCatgoriesActivity.this));
	}
}
