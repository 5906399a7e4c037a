package it.misanor.aroma;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Bitmaps are cached in memory by path and loaded by one background thread, which takes queued
 * requests newest first. Files are read from cacheDir under the path's hashCode.
 */
public class FotoASINCRONA {
	
		//Per gestire la cache delle immagini
		private   Map<String, Bitmap>cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
		//File di cache
		private   File cacheDir=null;
		//Se fare il resize size a schermo
		private  boolean Stretch=false;
		//Se fare il resize per velocizzare
		private boolean Riduci=true;
		// Requisiti size
		private int REQUIRED_SIZE=90;
		//Coda immagini da caricare
		PhotosQueue photosQueue=new PhotosQueue();
		// Thread per caricare le immagini
		PhotosLoader photoLoaderThread=new PhotosLoader();
		//Immagine di default
		private int defaultimage_id;
		
		/**
		 * intentifie 1 selects TempSmallImage and 2 selects TempBigImage on external storage. When
		 * storage is not mounted, cacheDir stays null.
		 */
		public FotoASINCRONA(Context context,int Defaultimage_id,int intidentifie,boolean Stretch,boolean setriduci){
			//Imposta il default
			defaultimage_id=Defaultimage_id;
			this.Stretch=Stretch;
			Riduci=setriduci;
			// One step below normal priority, so decoding yields to the UI thread.
			photoLoaderThread.setPriority(Thread.NORM_PRIORITY-1);
			//Crea la cartella di cache
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				if(intidentifie==1)
					cacheDir=new File(android.os.Environment.getExternalStorageDirectory(),"TempSmallImage");
				else
					if(intidentifie==2)
						cacheDir=new File(android.os.Environment.getExternalStorageDirectory(),"TempBigImage");	

					if(!cacheDir.exists())
							cacheDir.mkdirs();
				}
		}
		
		// Imposta la dimensione minima usata nel ridimensionamento
		public void SetRequired_size(int size){	REQUIRED_SIZE=size;	}
		
	
		/**
		 * A cache hit is shown at once. A miss shows defaultimage_id until the loader posts the
		 * result. That happens only if the view's tag equals strImagePath, so callers set the tag
		 * first.
		 */
		public void DisplayImage(String strImagePath, ImageView imgImageView){
			 //Garbage collector per liberare memorie non usate
			 System.gc();
			//Controlla nella cache se è presente la foto
			 if(cache.containsKey(strImagePath)){
				//Imposta la foto prelevandola dalla cache
				if(Stretch){ imgImageView.setImageBitmap(cache.get(strImagePath));}else{ 	imgImageView.setImageBitmap(cache.get(strImagePath));	}
				}else{
					 queuePhoto(strImagePath, imgImageView);
						if(Stretch){ imgImageView.setImageResource(defaultimage_id);}else{ 	imgImageView.setImageResource(defaultimage_id);	}				
					}    
			}
		

		private void queuePhoto(String strImagePath, ImageView imgImageView){
			// Drops pending requests for this view, so a reused view loads only its latest path.
			photosQueue.Clean(imgImageView);
			PhotoToLoad p = new PhotoToLoad(strImagePath, imgImageView);
			// Push and notify under the stack's monitor, the same one the loader waits on.
			synchronized(photosQueue.photosToLoad) {
				photosQueue.photosToLoad.push(p);
				photosQueue.photosToLoad.notifyAll();
			}
			// Starts only on the first request. After start() the state is never NEW again, so a
			// stopped loader is not restarted.
			if(photoLoaderThread.getState() == Thread.State.NEW)photoLoaderThread.start();
		}

		/**
		 * For example, path "a" has hashCode 97 and is read from file "97". Negative hashes give
		 * names such as "-5".
		 */
		private Bitmap getBitmap(String strImagePath){
			//Ottiene il nome della foto
			String strFilename = String.valueOf(strImagePath.hashCode());
			//Prendo la foto
			File mFile = new File(cacheDir, strFilename);
			// foto da caricare
			Bitmap mBmp;
			// Se devo effetuare un resize dell'immagine
			if(Riduci){ mBmp=decodeFile(mFile);}else{ mBmp =   decodeFile1(mFile); }

			return mBmp;
		}
		
		/**
		 * Full-size decode with no scaling. A missing file yields null.
		 */
		private Bitmap decodeFile1(File mFile){
			Bitmap bitmap=null;
			   try (FileInputStream in = new FileInputStream(mFile)) {
				   //Imposta l'immagine
			        bitmap = BitmapFactory.decodeStream(in);
			    } catch (IOException e) {}		    
			    return bitmap;
		}
		//Ridimensionare l'immagine
		private Bitmap decodeFile(File f){
		    Bitmap bitmap=null;
		    try (FileInputStream in = new FileInputStream(f); FileInputStream in2 = new FileInputStream(f)) {
		        //Legge le dimensioni della foto
		        BitmapFactory.Options o = new BitmapFactory.Options();
		        // Reads only outWidth and outHeight without allocating pixels.
		        o.inJustDecodeBounds = true; 
		        BitmapFactory.decodeStream(in, null, o);
		        int scale = 1;
		        // Doubles scale while both halved sides stay at least REQUIRED_SIZE. For 800x600
		        // and 90, scale becomes 4 (800/8=100 but 600/8=75), which decodes to 200x150.
		        while(true){
		            if((o.outWidth/scale/2>=REQUIRED_SIZE) && (o.outHeight/scale/2>=REQUIRED_SIZE))
		                scale*=2;
		            else break;
		        }
		        BitmapFactory.Options o2 = new BitmapFactory.Options();
		        o2.inSampleSize = scale;
		        bitmap = BitmapFactory.decodeStream(in2, null, o2);
		    } catch (IOException e) {}		    
		    return bitmap;
		}
		//Classe per inserire la foto nella coda da caricare
		private class PhotoToLoad{
			public String strImagePath;
			public ImageView mImageView;
			public PhotoToLoad(String strImagePath, ImageView mImageView){
				this.strImagePath = strImagePath;
				this.mImageView = mImageView;
			}
		}
		//Coda dove viene impilate le immagini da caricare
		class PhotosQueue{
			private Stack<PhotoToLoad> photosToLoad=new Stack<PhotoToLoad>();
			
			/**
			 * j advances only when nothing was removed, so adjacent entries for the same view are
			 * not skipped. Matching is by reference.
			 */
			public void Clean(ImageView mImageV){
				synchronized(photosToLoad){
				for(int j=0 ;j<photosToLoad.size();){
					if(photosToLoad.get(j).mImageView==mImageV)photosToLoad.remove(j);
					else ++j;
				}
				}
			}
		}
		//Thread per caricare le immagini
		 class PhotosLoader extends Thread {	
			public void run() {
				try
				{
					// eseguilo per sempre
					while(true){
						//Controlla che ci sia una foto nella coda
						synchronized(photosQueue.photosToLoad){if(photosQueue.photosToLoad.size()==0)photosQueue.photosToLoad.wait();	}
						//Se c'è una foto allora scaricala
						if(photosQueue.photosToLoad.size()!=0){
							PhotoToLoad photoToLoad;
							// Prendi la foto dalla lista
							synchronized(photosQueue.photosToLoad){ photoToLoad = photosQueue.photosToLoad.pop();	}
							
							// Decode, cache, then show the result only if the view's tag still
							// names this path. Views rebound meanwhile keep their newer image.
							Bitmap bmp = getBitmap(photoToLoad.strImagePath);
							// memorizza la foto nella cache, se letta
							if(bmp != null)cache.put(photoToLoad.strImagePath, bmp);
							//Controlla se la foto appartiene a un altro ImageView
							Object tag = photoToLoad.mImageView.getTag();
							//Se no impostala nell'ImageView
							if(tag != null && ((String)tag).equals(photoToLoad.strImagePath)){

								BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.mImageView);
							
								// The view's context must be an Activity to post to its UI thread.
								Activity a=(Activity)photoToLoad.mImageView.getContext();
								
								a.runOnUiThread(bd);
							}
						}
					//Controlla se il Thread è interrotto
					if(Thread.interrupted())break;
					}
				} catch (InterruptedException e){}
			}
		}
	 //Imposta la foto nella UI
		 class BitmapDisplayer implements Runnable{
			Bitmap mBitmap;
			ImageView mImageView;	
			public BitmapDisplayer(Bitmap mBmp, ImageView mImg){
				mBitmap = mBmp;
				mImageView = mImg;
			}	
			/**
			 * A null bitmap falls back to defaultimage_id. With Stretch it goes to the background
			 * instead of the image.
			 */
			public void run(){
				if(mBitmap != null){
					if(Stretch){ new BitmapDrawable(mBitmap); mImageView.setImageBitmap(mBitmap); }else{ mImageView.setImageBitmap(mBitmap);}
					}else{
						if(Stretch){mImageView.setBackgroundResource(defaultimage_id);	}else{ mImageView.setImageResource(defaultimage_id);}
						}
			}
		}
		//Ferma fisicamente il Thread
		public void stopThread(){
			// Interrupt wakes a wait() or is seen by the interrupted() check. join() then blocks
			// the caller until the loop exits.
			photoLoaderThread.interrupt();
			try {
				photoLoaderThread.join();
			} catch (InterruptedException e) {

				e.printStackTrace();
				}
				}
		
		//Svuota la cache in memoria e su disco
		public void clearCache(){
			cache.clear();
			// Without mounted storage there is no disk cache, so only memory is cleared.
			if(cacheDir==null)return;
			File[] mFilesArray = cacheDir.listFiles();
			if(mFilesArray==null)return;
			for(File mFile:mFilesArray){ mFile.delete(); }
		}

		
}
