/*
 * Downloads an RSS feed with ROME and keeps its entries in feed order, with a cursor used by the
 * no-argument title getter. initArticles turns each entry into a BlogArticle, in the same order.
 * setItemFirsImage relies on that order: it finds an article's position in the shared GeneralData
 * list and uses the same position for the matching entry. That entry's first enclosure is tried
 * first. If that gives no image, it looks at the img tags in the article's HTML until one download
 * is accepted.
 */
package com.galtefen.inside_shops_app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndEntry;
import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndFeed;
import com.google.code.rome.android.repackaged.com.sun.syndication.io.SyndFeedInput;
import com.google.code.rome.android.repackaged.com.sun.syndication.io.XmlReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import com.rometools.modules.content.ContentModule;

public class RssParser {
	

	private SyndFeed feed;
	private List<SyndEntry> items;
	private int itemIndex;
	
	
	
	
	
	/**
	 * The fetch and parse happen in the constructor. Errors are printed, not thrown, and the entry
	 * list and cursor are set up afterwards.
	 */
	public RssParser(String url){
		
		
		try{
			
			URL feedUrl = new URL(url);
		
		    XmlReader reader = new XmlReader(feedUrl);

		    SyndFeedInput input = new SyndFeedInput();
		    feed = input.build(reader);
		    reader.close();

	        } catch (Exception e) {
	        	 e.printStackTrace();
	        }
		
		
		items = feed.getEntries();
		itemIndex = 0;
		
	}
	
	/**
	 * Reloads the entries from the stored feed and moves the cursor back to the first one.
	 */
	public void initItemsList(){
		items = feed.getEntries();
		itemIndex = 0;
	}
	
	public void nextItemsList(){
		
		itemIndex++;
		
	}
	
	public int getItemListLenght(){
		
		return items.size();
	}
	
	public String getItemTitle(int itemNo){
		return items.get(itemNo).getTitle();
	}
	
	public String getItemTitle(){
		return items.get(itemIndex).getTitle();
	}
	
	
	/**
	 * Precondition: GeneralData's article list was built by this parser's initArticles, so a
	 * position in that list matches a position in items. The method is synchronized on the parser,
	 * so image loads started together run one at a time.
	 */
	public synchronized void setItemFirsImage(BlogArticle article) throws IOException{
		int index = GeneralData.getArticles().indexOf(article);
		SyndEntry entry = items.get(index);
		
		

		
		// An enclosure's URL is read and decoded directly, whatever its size.
		if((entry.getEnclosures()!= null) && !(entry.getEnclosures().isEmpty())){
			
			String sourceImage = entry.getEnclosures().get(0).getUrl();

			InputStream is = (InputStream) (new URL(sourceImage).getContent());
			
			GeneralData.getArticles().get(index).setImage(Drawable.createFromStream(is, ""));
			is.close();
			
			
		}
		// The HTML route runs only when no enclosure image was stored and the article has content.
		if((GeneralData.getArticles().get(index).getImage() == null)&&(GeneralData.getArticles().get(index).getContent()!=null)){
			
			String htmlText = GeneralData.getArticles().get(index).getContent();
			
			
			
			
			Html.ImageGetter ig = new Html.ImageGetter(){
				
				@Override
				public Drawable getDrawable(String source) {
					// Once one img has set the image, result is no longer null, so later tags in
					// the same HTML are not downloaded.
					Drawable result = GeneralData.getArticles().get(index).getImage();
					try {
						if(result == null){
							URL url = new URL(source);
							URLConnection ucon = url.openConnection();
							InputStream is = ucon.getInputStream();

					        Log.v("RSSParser", "tamaño imagen " + ucon.getContentLength() ); 
							
							Bitmap image;

							
							
							// getContentLength gives -1 when the length is unknown. That value
							// falls below IMAGE_MIN_SIZE, so such images are skipped and the next
							// img is tried.
							int inputLenght = ucon.getContentLength();
							
							
							if(inputLenght>GeneralData.IMAGE_MAX_SIZE){
								
								BitmapFactory.Options options = new BitmapFactory.Options();
								
								// Integer division truncates before rounding. A length of 500000
								// gives 500000/180000 = 2, plus 1, so inSampleSize is 3. A length
								// of 180001 gives 1 + 1 = 2.
								options.inSampleSize = Math.round(inputLenght/GeneralData.IMAGE_MAX_SIZE)+1;
								
								Log.v("RSSParser", "Reduciendo imagen en proporcion 1 a " + options.inSampleSize); 
								
								image = BitmapFactory.decodeStream(is, null, options);
								
							
							}else if(inputLenght>=GeneralData.IMAGE_MIN_SIZE){
							
								image = BitmapFactory.decodeStream(is);
								
							
							}else{
							
								is.close();
								return null;
							}
							is.close();
							result = new BitmapDrawable(image); 
							
							GeneralData.getArticles().get(index).setImage(result);
							
						}

					} catch (IOException e) {
						e.printStackTrace();
					}

					// Returns null even after a success, so the parsed text embeds no image. The
					// only effect that counts is the image stored on the article.
					return null;
				}
			};
			// Parsing triggers the image getter, which stores the first usable image
			Html.fromHtml(htmlText, ig, null);
			
			
		}
		return;
	}
	
	/**
	 * Builds one article per entry, keeping the entry order. Each article gets its title, its
	 * link, and the first content:encoded value, or null when the module is absent.
	 */
	public List<BlogArticle> initArticles(){
		List<BlogArticle> articles = new ArrayList<BlogArticle>();
		for(SyndEntry entry: items){
			
			BlogArticle article = new BlogArticle();
			article.setTitle(entry.getTitle());
			
			article.setLink(entry.getLink());
			
			ContentModule contentModule; 
			
			// content:encoded is looked for on each entry.
			if(entry.getModule(GeneralData.CONTENT_URI)!= null){
				contentModule = (ContentModule) entry.getModule(GeneralData.CONTENT_URI);
				List<String> encodedList = contentModule.getEncodeds();
							
				String content = encodedList.get(0);
				
				if(content != null){
					article.setContent(content);
				}
				else{
					article.setContent(null);
				}
			}
			else{
				article.setContent(null);
			}

			
			articles.add(article);
			
		}
		return articles;
	}	

	
}
