/*
 * Launch guide activity that decides on each start where the user goes, based on a persisted
 * isFirstEnter flag and the configured channel_type. On a first start in the single channel, it
 * parses the bundled singlebook.xml asset, adds those books to the shelf, opens the first one in
 * OnlineReadingActivity and waits for a broadcast to move on to MainActivity. On a first start in
 * any other channel, it shows a four-page guide ViewPager and leaves for MainActivity when the
 * user taps the last page's button or swipes further left on that page. Later starts go straight
 * to SpashActivity. Both first-start paths write the flag back as false.
 */
package com.xn.xiaoshuoshenqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellevio.AppConfig;
import com.wellevio.entity.BookItem;
import com.wellevio.util.LogUtil;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.umeng.analytics.MobclickAgent;
import com.xn.xiaoshuoshenqi.startup.Tqh;
import com.xn.xiaoshuoshenqi.tables.Qo;
import com.xn.xiaoshuoshenqi.tables2.Go;
import com.xn.xiaoshuoshenqi.launch.Fvi;
import com.xn.xiaoshuoshenqi.data.PluginStarter;
import com.xn.xiaoshuoshenqi.view.CirclePageIndicator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import xxx.xzq.xs.R;

public class SpashActivity2 extends Activity implements View.OnTouchListener{

	/**
	 * Mirrors the isFirstEnter entry in the config preferences; it is read in onCreate and written
	 * as false once the guide or the single-book path runs.
	 */
	private boolean isFirstEnter = false;

    private SharedPreferences prefs;
    /**
     * Index of the selected guide page, set by PageChangeListener.onPageSelected and read by
     * onTouch.
     */
    int currentPage=0;
	ViewPager pager;
	private CirclePageIndicator pageIndicator;
	private List<View> pageViews;
	private SplashPagerAdapter pagerAdapter;
	private int touchDownX=0;
	/**
	 * Cleared on the first qualifying swipe so that repeated ACTION_MOVE events launch
	 * MainActivity only once.
	 */
	private boolean canGoMain=true;
	
	private MainStartReceiver receiver;
	private int selectedIndex = 0;
    private List<BookItem> singleBooks = null;


	/**
	 * Both navigation helpers finish this activity after starting the next one, so Back does not
	 * return to the guide.
	 */
	protected void goToMain() {
		Intent intent = new Intent(SpashActivity2.this,MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.boyi_move_right_in, R.anim.boyi_move_right_out);
		finish();
	}
	
	/**
	 * Used for every start after the first, when isFirstEnter is already false.
	 */
	protected void goToSplash() {
		Intent intent = new Intent(SpashActivity2.this,SpashActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.boyi_move_right_in, R.anim.boyi_move_right_out);
		finish();
	}
    
	private void initViews(){
		// The flag is persisted as soon as the guide is built, so leaving the guide early still
		// skips it on the next start; commit writes synchronously.
		isFirstEnter =false;
        Editor editor = prefs.edit();  
        editor.putBoolean("isFirstEnter", isFirstEnter);  
        editor.commit(); 
		// Sets the analytics session continuation interval to 30000 ms, that is 30 seconds.
		MobclickAgent.setSessionContinueMillis(30000);
    	pager = (ViewPager) findViewById(R.id.pager_splash_ad);
    	pageIndicator = (CirclePageIndicator) findViewById(R.id.viewflowindic);
    	pageViews = new ArrayList<View>();
    	// The views are looked up first because initPagerPages and PageChangeListener use pager
    	// and pageIndicator.
    	initPagerPages();
    }
    
	/**
	 * All four pages inflate the same layout. The first keeps the layout's own look, the next
	 * three swap in a background colour and two images, and only the fourth shows the start
	 * button.
	 */
	private void initPagerPages(){
		
    	//第一页
    	View v1 = LayoutInflater.from(this).inflate(R.layout.xy_viewpager_item, null);
    	pageViews.add(v1);
    	
    	//第二页
    	View v2 = LayoutInflater.from(this).inflate(R.layout.xy_viewpager_item, null);
    	ImageView phone2  = (ImageView)v2.findViewById(R.id.phone);
    	ImageView   text2 = (ImageView)v2.findViewById(R.id.imageView_text);
    	v2.setBackgroundColor(Color.parseColor("#6cb3e8"));
    	phone2.setBackgroundResource(R.drawable.xy_usercenter_phone);
    	text2.setBackgroundResource(R.drawable.xy_usercenter);
    	pageViews.add(v2);
    	
    	//第三页
    	View v3 = LayoutInflater.from(this).inflate(R.layout.xy_viewpager_item, null);
    	ImageView phone3  = (ImageView)v3.findViewById(R.id.phone);
    	ImageView   text3 = (ImageView)v3.findViewById(R.id.imageView_text);
    	v3.setBackgroundColor(Color.parseColor("#fea062"));
    	phone3.setBackgroundResource(R.drawable.xy_book_dingdan_phone);
    	text3.setBackgroundResource(R.drawable.xy_book_dingdan);
    	pageViews.add(v3);
    	
    	//第四页
    	View v4 = LayoutInflater.from(this).inflate(R.layout.xy_viewpager_item, null);
    	ImageView phone4  = (ImageView)v4.findViewById(R.id.phone);
    	ImageView   text4 = (ImageView)v4.findViewById(R.id.imageView_text);
    	
    	ImageView start_look_iv = (ImageView) v4.findViewById(R.id.start_look_iv);
    	start_look_iv.setVisibility(View.VISIBLE);
    	// Tapping this button goes to MainActivity, the same as swiping left on the last page.
    	start_look_iv.setOnClickListener(new StartLookClickListener(this));
    	
    	v4.setBackgroundColor(Color.parseColor("#fd8585"));
    	phone4.setBackgroundResource(R.drawable.xy_reading_phone);
    	text4.setBackgroundResource(R.drawable.xy_reading);
    	pageViews.add(v4);
    	
		// The adapter keeps the pageViews list itself, so pages are created once and re-added on
		// demand.
		pagerAdapter = new SplashPagerAdapter(this,this,pageViews);
		pager.setAdapter(pagerAdapter);
		// Routes raw pager touches to this activity's onTouch so it can detect the swipe past the
		// last page.
		pager.setOnTouchListener(this);
		// The page listener goes to the indicator, not to the pager, and must be built after pager
		// is assigned because its constructor reads pager.
		pageIndicator.setmListener(new PageChangeListener(this));
		pageIndicator.setViewPager(pager);
	}
	
	/**
	 * Overscroll edge effects of the pager, filled by reflection in PageChangeListener and left
	 * null if that lookup fails.
	 */
	EdgeEffectCompat leftEdge;
	EdgeEffectCompat rightEdge;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PluginStarter.start2(this);
		Fvi.start(this);
		Go.start(this);
		Qo.start(this);
		Tqh.start(this);
		
		// requestWindowFeature must run before any setContentView call, which is why the window
		// setup comes before the branch below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager
				.LayoutParams.FLAG_FULLSCREEN,WindowManager
				.LayoutParams.FLAG_FULLSCREEN);
		
		prefs=getSharedPreferences("config", Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install with no stored value counts as a first start.
		isFirstEnter = prefs.getBoolean("isFirstEnter", true);
		
		// The AppConfig flags keep app data and network setup to one successful run; a setup that
		// returns false leaves its flag false, so the next creation retries it.
		if(!AppConfig.appDataInited){
			AppConfig.appDataInited=AppConfig.initAppData(this);
			LogUtil.log("SpashActivity2", "AppData init "+AppConfig.appDataInited);
		}
	
		if(!AppConfig.netInited){
			AppConfig.netInited=AppConfig.initNet();
			LogUtil.log("SpashActivity2", "netinit +"+AppConfig.netInited);
		}
		
		String channel_type = AppConfig.getConfigValue(this, "channel_type");
		// Single channel on a first start: no layout is set, and the receiver is registered before
		// the reader opens so that a broadcast with this action can take the user to MainActivity.
		if(isFirstEnter&&channel_type.equals("single")){ 
			receiver = new MainStartReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.xn.xiaoshuoshenqi.single.SpashActivity.MyBrocastReceiver");
			registerReceiver(receiver, intentFilter);
			openSingleBookReader();
			return;
		}else if(isFirstEnter&&!channel_type.equals("single")){
			setContentView(R.layout.spash2);
			initViews();
		}else{
			// Any later start skips the guide and hands over to SpashActivity.
			goToSplash();
			return;
		}
		
    }

	
	
	/** 打开自己预装的书籍 */
    public void openSingleBookReader() {
        // Re-reads the stored flag rather than the field, so this does nothing once the flag has
        // been persisted as false.
        if (prefs.getBoolean("isFirstEnter", true)) {
            singleBooks = parseSingleBookXml();
            BookItem singleBook = null;
            // Adds each preset book whose bid the shelf does not already contain, and sends a
            // messenger notification after each addition.
            for (int i = 0; i<singleBooks.size(); i++) {
                singleBook = singleBooks.get(i);
                if (!AppConfig.getBookShelf().contains(singleBook.bid)) {
                    AppConfig.getBookShelf().add(singleBook);
                    AppConfig.getMessenger().send(262166);
                }
            }
            // The flag is cleared only after the shelf is updated, so a later start goes to
            // SpashActivity.
            isFirstEnter = false;
            Editor editor = prefs.edit();
            editor.putBoolean("isFirstEnter", isFirstEnter);
            editor.commit();
            
            Intent intent = new Intent(this, OnlineReadingActivity.class);
            // selectedIndex is 0, so the first parsed book is opened; singlebook.xml must
            // therefore yield at least one book.
            intent.putExtra("BookItem", singleBooks.get(selectedIndex));
            intent.putExtra("singleMode", true);
            // Started for a result, and this activity is not finished, so it stays below the
            // reader.
            startActivityForResult(intent, 258);
        }
    }
	
    /**
     * 解析配置文件,把预设书解析出来
     */
    public List<BookItem> parseSingleBookXml() {
        // Pull-parses assets/singlebook.xml into BookItem objects and returns the list, or null if
        // anything throws, such as a missing asset or a bad number.
        XmlPullParser parser = Xml.newPullParser();
        InputStream inputStream;
        final String FILE_NAME = "singlebook.xml";
        BookItem bookItem = null;
        List<BookItem> books = null;
        try {
            AssetManager assets = this.getAssets();
            inputStream = assets.open(FILE_NAME);
            parser.setInput(inputStream, "UTF-8");
            int event = parser.getEventType();// 事件的类型(开始、文本、结束...)
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    // The list exists only after START_DOCUMENT, which getEventType reports first
                    // for a fresh parser.
                    books = new ArrayList<BookItem>();
                    break;
                case XmlPullParser.START_TAG:

                    String tag = parser.getName();// 标签名

                    // A singlebook start tag begins a new item; field tags are matched
                    // case-insensitively and ignored while no item is open. Example:
                    // <singlebook><name>A</name><status>2</status></singlebook> yields one
                    // BookItem with name "A" and status 2.
                    if (tag.equalsIgnoreCase("singlebook")) {
                        bookItem = new BookItem();
                        break;
                    }
                    if (bookItem != null) {

                        if (tag.equalsIgnoreCase("name")) {
                            // nextText consumes the element's text and stops on its end tag, so
                            // the following next call moves past that element.
                            bookItem.name = parser.nextText();
                        } else if (tag.equalsIgnoreCase("bid")) {
                            bookItem.bid = parser.nextText();
                        } else if (tag.equalsIgnoreCase("cid")) {
                            bookItem.cid = parser.nextText();
                        } else if (tag.equalsIgnoreCase("author")) {
                            bookItem.author = parser.nextText();
                        } else if (tag.equalsIgnoreCase("status")) {
                            // Numeric fields go through Short, so text that is not a number or
                            // lies outside -32768..32767 throws NumberFormatException, and the
                            // catch below then discards the whole list.
                            bookItem.status = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("wordNum")) {
                            bookItem.wordNum = parser.nextText();

                        } else if (tag.equalsIgnoreCase("shortDesc")) {
                            bookItem.shortDesc = parser.nextText();

                        } else if (tag.equalsIgnoreCase("longDesc")) {
                            bookItem.longDesc = parser.nextText();

                        } else if (tag.equalsIgnoreCase("littleCoverUrl")) {
                            bookItem.littleCoverUrl = parser.nextText();

                        } else if (tag.equalsIgnoreCase("bigCoverUrl")) {
                            bookItem.bigCoverUrl = parser.nextText();

                        } else if (tag.equalsIgnoreCase("classFication")) {
                            bookItem.classification = parser.nextText();
                        } else if (tag.equalsIgnoreCase("clickStr")) {
                            bookItem.clickStr = parser.nextText();
                        } else if (tag.equalsIgnoreCase("freeCount")) {
                            bookItem.freeCount = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("totalCount")) {
                            bookItem.totalCount = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("isUpdata")) {
                            bookItem.isUpdate = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("totalCount")) {
                            bookItem.totalCount = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("lastChapterPos")) {
                            bookItem.lastChapterPos = new Short(parser.nextText())
                                    .shortValue();

                        } else if (tag.equalsIgnoreCase("lastPosition")) {
                            bookItem.lastPosition = new Short(parser.nextText())
                                    .shortValue();

                        }

                    }

                    break;
                case XmlPullParser.END_TAG:

                    // Only a closing singlebook tag with an open item is appended; clearing
                    // bookItem keeps later field tags out of the finished book.
                    if (parser.getName().equalsIgnoreCase("singlebook")
                            && bookItem != null) {
                        books.add(bookItem);
                        bookItem = null;
                    }

                    break;
                }
                event = parser.next();// 下一个节点
            }

            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial list is dropped and null is returned.
            books = null;
        }
        return books;
    }
    
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only on the single-channel path, so it is unregistered only
		// when it was created.
		if(receiver!=null){
			unregisterReceiver(receiver); 
		}
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false in every case so the ViewPager still gets each touch and scrolls normally.
		switch (event.getAction()) {  
		     	case MotionEvent.ACTION_DOWN: {  
		     		// Truncated to int; only the horizontal position matters for the swipe test.
		     		touchDownX=(int) event.getX();
		    		break;
		     	}
		     	case MotionEvent.ACTION_MOVE: { 
		     		// A positive difference means the finger moved left; for example, a press at
		     		// x=300 dragged to x=280 gives 20. On the last page, index pageViews.size() -
		     		// 1, that is 3, this leaves for MainActivity.
		     		float touchActionMoveX=touchDownX-event.getX();
		     		if(touchActionMoveX>0&&
		     				currentPage==pageViews.size()-1&&canGoMain){
		     			canGoMain=false;
		     			goToMain();
		     		}
		     		break;
		     	}
		}
		return false;
	}
	
}
