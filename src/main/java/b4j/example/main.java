/*
 * Runs a JavaFX game in which a sprite walks over a background pane with the arrow keys, is
 * stopped by tagged views and moves between layouts through tagged passages. start builds a
 * 640x640 form and raises appstart, which loads the main layout, places the player from
 * _playerconfig, hides marker views, and starts a 35 ms movement timer, the cloud animation and
 * looping music. Key handlers only set four pressed flags. Each timer tick asks _pode_mover about
 * each held direction and, when allowed, shifts the player and advances that direction's frame.
 * _pode_mover also records any passage the player overlaps, and Enter uses that record to swap
 * layouts, with all state held in static fields.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.GameViewHelper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.MediaPlayerWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import javafx.application.Application;
import javafx.scene.Node;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class main extends Application {
	
    /**
     * State machine for the cloud animation: resume runs cases until one returns, so the Sleep in
     * case 16 suspends the run and a later resume continues at case 20; cases 18 and 19 drive the
     * view loop and cases 3 to 13 handle one view.
     */
    public static class ResumableSub_Anima_Nuvens extends BA.ResumableSub {
        public ResumableSub_Anima_Nuvens(main parent) {
            this.parent = parent;
        }
        main parent;
        /**
         * Set once any cloud is found, so the run sleeps and restarts only on layouts that have
         * clouds.
         */
        boolean _temnuvem = false;
        /**
         * Animation length in milliseconds; 100000 is 100 seconds for each cloud's drift and for
         * the sleep before restarting.
         */
        int _tempomovimento = 0;
        /**
         * The cycle number this run took, compared with the shared counter when the run resumes.
         */
        int _ciclo = 0;
        NodeWrapper.ConcreteNodeWrapper _obj = null;
        String _stag = "";
        B4XViewWrapper _b4x = null;
        /**
         * Snapshot of all views, the loop cursor and the snapshot size, kept as fields because the
         * loop spans several cases.
         */
        BA.IterableList group3;
        int index3;
        int groupLen3;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_temnuvem = __c.False;
_tempomovimento = (int) (100000);
// Each run takes a new number, so an older suspended run sees a mismatch at case 20 and ends
// instead of starting a second parallel animation.
parent._ciclonuvens = (int) (parent._ciclonuvens+1);
_ciclo = parent._ciclonuvens;
if (true) break;

case 1:
// loop over every view of the root pane
this.state = 14;
_obj = new NodeWrapper.ConcreteNodeWrapper();
group3 = parent._form.getRootPane().GetAllViewsRecursive();
index3 = 0;
groupLen3 = group3.getSize();
this.state = 18;
if (true) break;
case 3:
this.state = 4;
_stag = BA.ObjectToString(_obj.getTag());
 if (true) break;
case 4:
this.state = 13;
// Only an exact "nuvem" tag marks a cloud; any other view goes straight to case 13, which advances
// the index.
if ((_stag).equals("nuvem")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_temnuvem = __c.True;
_b4x = new B4XViewWrapper();
_b4x.setObject(_obj.getObject());
_b4x.setVisible(__c.True);
// Made visible and raised so each cloud draws above the other views of the pane.
_b4x.BringToFront();
 if (true) break;
case 7:
// clouds on the right half drift out to the left, the others to the right
this.state = 12;
if (_b4x.getLeft()>_porcentagem_largura(50)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Target left is the pane's left minus the cloud width minus a random 50 to 99 px gap, so the
// cloud ends fully off the left edge; top and size stay unchanged.
_b4x.SetLayoutAnimated(_tempomovimento,parent._pfundo.getLeft()-_b4x.getWidth()-__c.Rnd((int) (50),(int) (100)),_b4x.getTop(),_b4x.getWidth(),_b4x.getHeight());
 if (true) break;

case 11:
this.state = 12;
// Target left is the pane width plus the cloud width plus a random 5 to 199 px, which places the
// cloud past the right edge.
_b4x.SetLayoutAnimated(_tempomovimento,parent._pfundo.getWidth()+_b4x.getWidth()+__c.Rnd((int) (5),(int) (200)),_b4x.getTop(),_b4x.getWidth(),_b4x.getHeight());
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 19;
;
 if (true) break;

case 14:
this.state = 17;
if (_temnuvem) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
__c.Sleep(ba,this,_tempomovimento);
// The next state is set before returning, so the resume after the sleep continues at case 20.
this.state = 20;
return;
case 20:
// restart the animation once the clouds have finished moving, unless a passage started a newer one
this.state = 17;
;
if (_ciclo==parent._ciclonuvens) { 
_anima_nuvens();};
 if (true) break;

case 17:
this.state = -1;
;
if (true) break;

case 18:
this.state = 14;
// When the index reaches the snapshot size the loop leaves for case 14; otherwise the shared
// wrapper is pointed at the next node.
if (index3 < groupLen3) {
this.state = 3;
_obj.setObject((Node) (group3.Get(index3)));}
if (true) break;

case 19:
this.state = 18;
index3++;
if (true) break;
            }
        }
    }
    }
    public static main mostCurrent = new main();
	public static BA ba;
	static {
		// Runs once on class load and creates the event context that every raiseEvent and
		// Initialize call in this class uses.
		ba = new FxBA("b4j.example", "b4j.example.main", null);
		ba.loadHtSubs(main.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
		}
	}
	public static Common __c = null;
	public static JFX _jfx = null;
	public static Form _form = null;
	public static GameViewHelper _gameview = null;
	/**
	 * Pixels moved per tick in one direction, set to 3 dip in _process_globals.
	 */
	public static float _movestep = 0f;
	/**
	 * Per-direction frame counters; each is incremented before loading, so frames 1, 2 and 3 are
	 * shown in turn.
	 */
	public static int _rightframe = 0;
	public static int _leftframe = 0;
	public static int _backframe = 0;
	public static int _frontframe = 0;
	public static Timer _movementtimer = null;
	public static boolean _leftpressed = false;
	public static boolean _rightpressed = false;
	public static boolean _uppressed = false;
	public static boolean _downpressed = false;
	public static PaneWrapper.ConcretePaneWrapper _pfundo = null;
	public static ImageViewWrapper _player = null;
	/**
	 * Holds the x, y and image name without ".png" used when the player is placed; _pode_mover
	 * overwrites it from a passage tag.
	 */
	public static String[] _playerconfig = null;
	public static List _blockingtags = null;
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * True while the latest _pode_mover call found the player inside a passage; Enter acts only
	 * when it is set.
	 */
	public static boolean _collision = false;
	public static String _nextlayout = "";
	public static String _mainlayout = "";
	public static MediaPlayerWrapper _backgroundmusic = null;
	/**
	 * Shared cloud cycle counter, incremented at the start of every cloud run.
	 */
	public static int _ciclonuvens = 0;
	public static geral _geral = null;
	private static boolean processGlobalsRun;
	
	public main() {
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void start(Stage stage) {
        try {
		    // Turns off LCD subpixel text rendering in JavaFX.
		    System.setProperty("prism.lcdtext", "false");
		    FxBA.application = this;
		    Common.setDensity(Screen.getPrimary().getDpi());
		    Common.LogDebug("Program started.");
            // Globals must exist before appstart, since every handler reads the static fields.
            initializeProcessGlobals();
            Form frm = new Form();
            frm.initWithStage(ba, stage, 640, 640);
			ba.raiseEvent(null, "appstart", frm, getParameters().getRaw().toArray(new String[0]));
		}
        catch (Throwable t) {
			// Any startup failure prints the exception and ends the process with status 1.
			BA.printException(t, true);
			System.exit(1);
		}
	}
	public static void main(String[] args) {
		launch(args);
	}
public static String  _abrir_portasom() throws Exception{
MediaPlayerWrapper _player1 = null;
_player1 = new MediaPlayerWrapper();
// A new player is made on every call and plays once at 30% volume.
_player1.Initialize(ba,"mpporta",__c.File.GetUri(__c.File.getDirAssets(),"abrirPorta.mp3"));
_player1.setCycleCount((int) (1));
_player1.setVolume((double) (0.3));
_player1.Play();
return "";
}
public static String  _anima_movimento(String _direcao) throws Exception{
// each direction cycles through its own frame images
if ((_direcao).equals("right")) {
_rightframe = (int) (_rightframe+1);
// The image is scaled to the player's current size, keeping its aspect ratio; after frame 3 the
// counter resets to 0, so the next step shows frame 1 again.
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),"direita"+BA.NumberToString(_rightframe)+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
if (_rightframe>2) { 
_rightframe = (int) (0);};
 }else if((_direcao).equals("left")) { 
_leftframe = (int) (_leftframe+1);
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),"esquerda"+BA.NumberToString(_leftframe)+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
if (_leftframe>2) { 
_leftframe = (int) (0);};
 }else if((_direcao).equals("up")) { 
_backframe = (int) (_backframe+1);
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),"costas"+BA.NumberToString(_backframe)+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
if (_backframe>2) { 
_backframe = (int) (0);};
 }else if((_direcao).equals("down")) { 
_frontframe = (int) (_frontframe+1);
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),"frente"+BA.NumberToString(_frontframe)+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
if (_frontframe>2) { 
_frontframe = (int) (0);};
 };
return "";
}
public static void  _anima_nuvens() throws Exception{
// Each call starts a fresh run from case 0.
ResumableSub_Anima_Nuvens rsub = new ResumableSub_Anima_Nuvens(null);
rsub.resume(ba, null);
}
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return __c.True;
}
public static String  _appstart(Form _form1,String[] _args) throws Exception{
_form = _form1;
// The layout is loaded first because the player is added to _pfundo and all view scans walk the
// nodes this layout creates.
_form.getRootPane().LoadLayout(ba,_mainlayout);
_form.Show();
// The shown size becomes the minimum window size and the primary screen bounds the maximum.
_form.SetWindowSizeLimits(_form.getWindowWidth(),_form.getWindowHeight(),_jfx.getPrimaryScreen().getMaxX(),_jfx.getPrimaryScreen().getMaxY());
_player.Initialize(ba,"player");
// Position comes from parsing the strings in _playerconfig, "120" and "300" at first, and the
// player is always 30x30.
_pfundo.AddNode((Node)(_player.getObject()),(double)(Double.parseDouble(_playerconfig[(int) (0)])),(double)(Double.parseDouble(_playerconfig[(int) (1)])),(double) (30),(double) (30));
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),_playerconfig[(int) (2)]+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
_remove_linhas();
_gameview.AddKeyListener(ba,"controle",_form);
// A 35 ms tick gives about 28 steps per second, so 3 dip per step is roughly 86 dip per second.
_movementtimer.Initialize(ba,"timerMovimento",(long) (35));
_movementtimer.setEnabled(__c.True);
_anima_nuvens();
_backgroundmusic.Initialize(ba,"",__c.File.GetUri(__c.File.getDirAssets(),"musicaFundo.mp3"));
// A cycle count of -1 is JavaFX's indefinite value, so the music loops.
_backgroundmusic.setCycleCount((int) (-1));
_backgroundmusic.setVolume((double) (0.3));
_backgroundmusic.Play();
return "";
}
public static boolean  _controle_keypressed(String _keycode) throws Exception{
// Matches the lower-cased key name to an index; any other key gives -1 and falls through
// unchanged.
switch (BA.switchObjectToInt(_keycode.toLowerCase(),"up","down","left","right","enter")) {
case 0: {
_uppressed = __c.True;
 break; }
case 1: {
_downpressed = __c.True;
 break; }
case 2: {
_leftpressed = __c.True;
 break; }
case 3: {
_rightpressed = __c.True;
 break; }
case 4: {
// enter on a passage loads the next layout and places the player there
if (_collision) { 
// Flags are cleared so a held key does not carry into the new layout; clearing _collision means
// Enter does nothing until a new overlap is found.
_uppressed = __c.False;
_downpressed = __c.False;
_leftpressed = __c.False;
_rightpressed = __c.False;
_collision = __c.False;
_abrir_portasom();
// Removing all nodes also removes the player, which is why it is re-added to the newly loaded
// _pfundo.
_form.getRootPane().RemoveAllNodes();
_form.getRootPane().LoadLayout(ba,_nextlayout);
_form.SetWindowSizeLimits(_form.getWindowWidth(),_form.getWindowHeight(),_jfx.getPrimaryScreen().getMaxX(),_jfx.getPrimaryScreen().getMaxY());
_pfundo.AddNode((Node)(_player.getObject()),(double)(Double.parseDouble(_playerconfig[(int) (0)])),(double)(Double.parseDouble(_playerconfig[(int) (1)])),(double) (30),(double) (30));
_player.SetImage(_xui.LoadBitmapResize(__c.File.getDirAssets(),_playerconfig[(int) (2)]+".png",(int) (_player.getWidth()),(int) (_player.getHeight()),__c.True).getObject());
_remove_linhas();
// Starts a new cloud cycle; the old run stops at its next check because the counter has moved on.
_anima_nuvens();
 };
 break; }
}
;
return __c.True;
}
public static boolean  _controle_keyreleased(String _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode.toLowerCase(),"up","down","left","right")) {
case 0: {
_uppressed = __c.False;
 break; }
case 1: {
_downpressed = __c.False;
 break; }
case 2: {
_leftpressed = __c.False;
 break; }
case 3: {
_rightpressed = __c.False;
 break; }
}
;
return __c.True;
}
public static int  _porcentagem_largura(int _porcent) throws Exception{
double _calculo = 0;
int _porce = 0;
int _largura = 0;
_porce = 0;
_calculo = 0;
_largura = 0;
_porce = _porcent;
// Dividing by a double keeps the fraction; with 50 and a 640 px form, 0.5 x 640 gives 320.
_calculo = _porce/(double)100;
_largura = (int) (_form.getWidth()*_calculo);
return _largura;
}
public static boolean  _pode_mover(B4XViewWrapper _obj1,String _direcao) throws Exception{
String _stag = "";
B4XViewWrapper _view = null;
float _nextx = 0f;
float _nexty = 0f;
String[] _array_config = null;
boolean _pode = false;
NodeWrapper.ConcreteNodeWrapper _obj = null;
BA.IterableList group26;
int index26;
int groupLen26;
// One pass over every view: movement is allowed unless some blocking view or pane edge would be
// crossed, and the passage flag is rebuilt from scratch.
_pode = __c.True;
_collision = __c.False;
_obj = new NodeWrapper.ConcreteNodeWrapper();
group26 = _form.getRootPane().GetAllViewsRecursive();
index26 = 0;
groupLen26 = group26.getSize();
for (; index26 < groupLen26;index26++){
_obj.setObject((Node)(group26.Get(index26)));
_view = new B4XViewWrapper();
_view.setObject(_obj.getObject());
_stag = BA.ObjectToString(_view.getTag());
// tags starting with "5" mark a passage: 5,layout,x,y,image
if (_stag.startsWith("5") && !_collision) { 
// Strict comparisons: the player's right or left edge must lie strictly inside the passage, so
// edges that only touch do not count.
if ((_obj1.getLeft()+_obj1.getWidth()>_view.getLeft() && _obj1.getLeft()+_obj1.getWidth()<_view.getLeft()+_view.getWidth()) || ((_obj1.getLeft()<_view.getLeft()+_view.getWidth()) && (_obj1.getLeft()>_view.getLeft()))) { 
if (((_obj1.getTop()<_view.getTop()+_view.getHeight()) && (_obj1.getTop()>_view.getTop())) || ((_obj1.getTop()+_obj1.getHeight()>_view.getTop()) && (_obj1.getTop()+_obj1.getHeight()<_view.getTop()+_view.getHeight()))) { 
// The tag must have at least five comma-separated fields; fields 2 to 4 become the player's next
// x, y and image.
_array_config = __c.Regex.Split(",",_stag);
_nextlayout = _array_config[(int) (1)];
_playerconfig[(int) (0)] = _array_config[(int) (2)];
_playerconfig[(int) (1)] = _array_config[(int) (3)];
_playerconfig[(int) (2)] = _array_config[(int) (4)];
_collision = __c.True;
 }else {
_collision = __c.False;
 };
 }else {
_collision = __c.False;
 };
 };
// The tag must equal "1" or "3" exactly.
if (_blockingtags.IndexOf((Object)(_stag))!=-1) { 
if ((_direcao).equals("right")) {
// Example: left 100, width 30, step 3 gives 133; a blocker at left 132 with width 10 spans 132 to
// 142, so the move is refused if the vertical ranges touch, bounds inclusive.
_nextx = (float) (_obj1.getLeft()+_obj1.getWidth()+_movestep);
if (_nextx>=_view.getLeft() && _nextx<=_view.getLeft()+_view.getWidth() && _obj1.getTop()<=_view.getTop()+_view.getHeight() && _obj1.getTop()+_obj1.getHeight()>=_view.getTop()) { 
_pode = __c.False;};
// The pane-edge limit is tested only inside this blocking-view branch, together with the overlap
// test.
if (_nextx>=_form.getRootPane().getLeft()+_form.getRootPane().getWidth()) { 
_pode = __c.False;};
 }else if((_direcao).equals("left")) { 
_nextx = (float) (_obj1.getLeft()-_movestep);
if (_nextx>=_view.getLeft() && _nextx<=_view.getLeft()+_view.getWidth() && _obj1.getTop()<=_view.getTop()+_view.getHeight() && _obj1.getTop()+_obj1.getHeight()>=_view.getTop()) { 
_pode = __c.False;};
if (_nextx<=_form.getRootPane().getLeft()) { 
_pode = __c.False;
 };
 }else if((_direcao).equals("up")) { 
_nexty = (float) (_obj1.getTop()-_movestep);
if (_nexty>=_view.getTop() && _nexty<=_view.getTop()+_view.getHeight() && _obj1.getLeft()<=_view.getLeft()+_view.getWidth() && _obj1.getLeft()+_obj1.getWidth()>=_view.getLeft()) { 
_pode = __c.False;};
if (_nexty<=_form.getRootPane().getTop()) { 
_pode = __c.False;
 };
 }else if((_direcao).equals("down")) { 
_nexty = (float) (_obj1.getTop()+_obj1.getHeight()+_movestep);
if (_nexty>=_view.getTop() && _nexty<=_view.getTop()+_view.getHeight() && _obj1.getLeft()<=_view.getLeft()+_view.getWidth() && _obj1.getLeft()+_obj1.getWidth()>=_view.getLeft()) { 
_pode = __c.False;};
if (_nexty>=_form.getRootPane().getTop()+_form.getRootPane().getHeight()) { 
_pode = __c.False;
 };
 };
 };
 }
;
return _pode;
}
public static void initializeProcessGlobals() {
    // The guard makes repeated calls do nothing; main's globals are set before geral's, and
    // checked exceptions are rethrown unchecked.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            geral._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _process_globals() throws Exception{
_jfx = new JFX();
_form = new Form();
_gameview = new GameViewHelper();
_movestep = (float) (__c.DipToCurrent((int) (3)));
_rightframe = (int) (0);
_leftframe = (int) (0);
_backframe = (int) (0);
_frontframe = (int) (0);
_movementtimer = new Timer();
_leftpressed = false;
_rightpressed = false;
_uppressed = false;
_downpressed = false;
_pfundo = new PaneWrapper.ConcretePaneWrapper();
_player = new ImageViewWrapper();
_playerconfig = new String[]{BA.NumberToString(120),BA.NumberToString(300),BA.__b(new byte[]{},3322)};
_blockingtags = new List();
// Replaces the empty list created just above with the two blocking tags.
_blockingtags = __c.ArrayToList(new String[]{BA.NumberToString(1),BA.NumberToString(3)});
_xui = new B4XViewWrapper.XUI();
_collision = __c.False;
_nextlayout = "";
_mainlayout = BA.__b(new byte[]{},342894);
_backgroundmusic = new MediaPlayerWrapper();
_ciclonuvens = 0;
return "";
}
public static String  _remove_linhas() throws Exception{
NodeWrapper.ConcreteNodeWrapper _obj = null;
String _stag = "";
BA.IterableList group1;
int index1;
int groupLen1;
_obj = new NodeWrapper.ConcreteNodeWrapper();
group1 = _form.getRootPane().GetAllViewsRecursive();
index1 = 0;
groupLen1 = group1.getSize();
// Views are only hidden, not removed, so _pode_mover still finds passages and blockers; views
// tagged "3" stay visible.
for (; index1 < groupLen1;index1++){
_obj.setObject((Node)(group1.Get(index1)));
_stag = BA.ObjectToString(_obj.getTag());
// hide blocking lines and passage markers
if ((_stag).equals("1") || _stag.startsWith("5")) { 
_obj.setVisible(false);
 };
 }
;
return "";
}
public static String  _timermovimento_tick() throws Exception{
B4XViewWrapper _b4x = null;
_b4x = new B4XViewWrapper();
_b4x.setObject((java.lang.Object)(_player.getObject()));
// Directions are checked in order up, down, left, right on the live position, so later checks see
// earlier shifts from the same tick. Each check resets _collision, so the last check made in a
// tick decides it; with no key held it keeps its previous value.
if (_uppressed && _pode_mover(_b4x,"up")) { 
_player.setTop(_player.getTop()-_movestep);
_anima_movimento("up");
 };
if (_downpressed && _pode_mover(_b4x,"down")) { 
_player.setTop(_player.getTop()+_movestep);
_anima_movimento("down");
 };
if (_leftpressed && _pode_mover(_b4x,"left")) { 
_player.setLeft(_player.getLeft()-_movestep);
_anima_movimento("left");
 };
// Opposite keys held together both move, so the shifts cancel while both frame sequences still
// advance.
if (_rightpressed && _pode_mover(_b4x,"right")) { 
_player.setLeft(_player.getLeft()+_movestep);
_anima_movimento("right");
 };
return "";
}
}
