package com.norvalor.app23;

import android.content.Context;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

// 封装数据类，完成数据库的拷贝操作；自动导入外部的数据库到自己的应用程序里，里面有导入数据库的方法。
public class MyData {
	// 导入数据库
	public static void copy(Context context) {
		File file =context.getFileStreamPath("dictionary.db");
		//判断文件是否能存在
		//如果文件不存在或者长度为0,都需要拷贝数据库
		if (!file.exists()||file.length()<=0) {
			try {
				//打开资产文件
				DataInputStream dis = new DataInputStream(context.getAssets().open("dictionary.db"));
				DataOutputStream dos = new DataOutputStream(context.openFileOutput("dictionary.db", Context.MODE_PRIVATE));
				byte[] buffer = new byte[7*1024];	
				int count = 0; //循环采集标记
				while ((count=dis.read(buffer))!=-1) {
					// Write only the count bytes just read, so a short last chunk adds nothing
					// stale from the 7168-byte buffer.
					dos.write(buffer,0,count);
				}
				dos.close();
				dis.close(); //关闭流
			} catch (IOException e) {
				e.printStackTrace();
				// A partly written copy would be taken as done on the next start.
				file.delete();
				Toast.makeText(context,"拷贝数据库发生问题了",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	//获取数据库文件路径
	public static String getDataPath(Context context){
		// Same file name that copy() writes to, so this path points at the copied database.
		File file = context.getFileStreamPath("dictionary.db");
		return file.getAbsolutePath();
	}
}
