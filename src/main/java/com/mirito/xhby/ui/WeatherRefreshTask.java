/*
 * Fetches the current weather and its icon for the application's city on a worker thread, then
 * replaces every page in the main screen's weather flipper with one weather page. Only after that
 * does it start AirQualityLoadTask, whose page is appended second. A failed or empty fetch leaves
 * the old pages in place and starts no air-quality load.
 */
package com.mirito.xhby.ui;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnelio.framework.log.Logger;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.data.ApiClient;
import com.mirito.xhby.model.ImageInfo;

// 天气刷新
class WeatherRefreshTask extends AsyncTask<String, Long, ImageInfo> {
        final MainActivity activity;

        WeatherRefreshTask(MainActivity activity) {
                this.activity = activity;
        }

        @Override
        protected ImageInfo doInBackground(String... params) {
                ImageInfo result = null;
                try {
                        result = ApiClient.getWeatherCurrent(MyApplication.cityName);
                        // The icon is fetched only for a non-null result. An exception from the
                        // icon call discards the weather result too.
                        if (result != null)
                                result.setIconBitmap(ApiClient.getHourlyWeatherIcon(11, result.getIconCode()));
                } catch (Exception e) {
                        Logger.error(this.activity.TAG, e.getMessage(), e);
                        result = null;
                }
                return result;
        }

        @Override
        protected void onPostExecute(ImageInfo result) {
                super.onPostExecute(result);
                if (result != null) {
                        LayoutInflater inflater = LayoutInflater.from(this.activity);
                        View pager = inflater.inflate(R.layout.main_weather, null);
                        TextView city = (TextView) pager.findViewById(R.id.weather_city);
                        TextView desc = (TextView) pager.findViewById(R.id.weather_desc);
                        ImageView icon = (ImageView) pager.findViewById(R.id.weather_icon);
                        city.setText(result.getCityName());
                        // The description line shows the result's author field.
                        desc.setText(result.getAuthor());
                        icon.setImageBitmap(result.getIconBitmap());
                        // The flipper is cleared before the new page is added, so repeated timer
                        // refreshes do not pile up old pages.
                        this.activity.weatherFlipper.removeAllViews();
                        this.activity.weatherFlipper.addView(pager);
                        this.activity.weatherFlipper.startFlipping();
                        // Started here so the air-quality page is only ever added after a weather
                        // page.
                        AirQualityLoadTask task = new AirQualityLoadTask(this.activity);
                        task.execute(new String[0]);
                }
        }
}
