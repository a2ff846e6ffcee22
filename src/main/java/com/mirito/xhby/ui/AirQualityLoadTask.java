/*
 * Fetches the real-time air-quality reading for the application's current city on a worker thread,
 * then adds a page showing it to the main screen's weather flipper on the UI thread.
 * WeatherRefreshTask starts this task only after it has cleared the flipper and added its weather
 * page, so this page always lands after it. An exception is logged and leaves a null result, and a
 * null result adds no page.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.ImageInfo;
import com.mirito.xhby.image.AirQualityUtils;

// 空气质量获取
class AirQualityLoadTask extends AsyncTask<String, Long, ImageInfo> {
        final MainActivity activity;

        AirQualityLoadTask(MainActivity activity) {
                this.activity = activity;
        }

        @Override
        protected ImageInfo doInBackground(String... params) {
                ImageInfo result = null;
                try {
                        // The shared city name is read when the task runs, not when it is created.
                        result = ApiClient.getAqiRealtime(MyApplication.cityName);
                } catch (Exception e) {
                        Logger.error(this.activity.TAG, e.getMessage(), e);
                }
                return result;
        }

        @Override
        protected void onPostExecute(ImageInfo result) {
                super.onPostExecute(result);
                if (result != null) {
                        LayoutInflater inflater = LayoutInflater.from(this.activity);
                        // Each successful run appends its page after the weather page that the
                        // refresh has just put in place of the old ones.
                        View pager = inflater.inflate(R.layout.main_weather, null);
                        TextView city = (TextView) pager.findViewById(R.id.weather_city);
                        TextView desc = (TextView) pager.findViewById(R.id.weather_desc);
                        // The tag string is used twice: it is formatted into the HTML city line,
                        // and it is passed to the parser, whose second entry becomes the
                        // description.
                        String aqi = result.getTag();
                        String[] weather = AirQualityUtils.parseAirQuality(aqi);
                        city.setText(Html.fromHtml(String.format(this.activity.getString(R.string.weatherbar_pm_value), aqi)));
                        // The parser must return at least two entries, or this index throws.
                        desc.setText(weather[1]);
                        this.activity.weatherFlipper.addView(pager);
                        // Flipping is restarted now that the flipper holds both the weather and
                        // the air-quality page.
                        this.activity.weatherFlipper.startFlipping();
                }
        }
}
