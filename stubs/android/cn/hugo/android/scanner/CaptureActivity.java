// Stand-in of the camera QR/barcode scanner screen (cn.hugo.android.scanner), written from the app's callers:
// no camera; the code is typed and confirmed, and goes to the ISaoYiSao set with setiSaoYiSao.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.methods.ISaoYiSao;

public class CaptureActivity extends Activity implements View.OnClickListener {
	private static ISaoYiSao iSaoYiSao;
	private EditText codeEdit;

	public static void setiSaoYiSao(ISaoYiSao saoYiSao) {
		iSaoYiSao = saoYiSao;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		codeEdit = (EditText) findViewById(R.id.capture_preview_view);
		findViewById(R.id.return_scan_result).setOnClickListener(this);
		findViewById(R.id.capture_button_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.return_scan_result) {
			String code = codeEdit.getText().toString().trim();
			if (code.length() == 0) {
				return;
			}
			if (iSaoYiSao != null) {
				iSaoYiSao.setSaoYiSaoMsg(code);
			}
		}
		finish();
	}
}
