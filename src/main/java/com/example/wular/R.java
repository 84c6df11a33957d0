package com.example.wular;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050021;

    public static final int commentboxcolor=0x7f05002e;

    public static final int commentboxcolor1=0x7f05002f;

    public static final int commentboxcolor2=0x7f050030;

    public static final int commentboxcolor3=0x7f050031;

    public static final int commentboxcolor4=0x7f050032;

    public static final int commentboxcolor5=0x7f050033;

    public static final int commentboxcolor6=0x7f050034;

    public static final int commentboxcolor7=0x7f050035;

    public static final int commentboxcolor8=0x7f050036;

    public static final int green=0x7f050070;

    public static final int ligjhtgray=0x7f050073;

    public static final int meetingboxcolor=0x7f050245;

    public static final int orange=0x7f05027f;

    public static final int purple_200=0x7f050288;

    public static final int purple_500=0x7f050289;

    public static final int purple_700=0x7f05028a;

    public static final int red=0x7f05028b;

    public static final int taskboxcolor=0x7f050298;

    public static final int teal_200=0x7f050299;

    public static final int teal_2000=0x7f05029a;

    public static final int teal_700=0x7f05029b;

    public static final int white=0x7f05029e;

    private color() {}
  }

  public static final class dimen {
    public static final int _10sdp=0x7f060000;

    public static final int _11sdp=0x7f060001;

    public static final int _12sdp=0x7f060002;

    public static final int _13sdp=0x7f060003;

    public static final int _15sdp=0x7f060004;

    public static final int _16sdp=0x7f060005;

    public static final int _1sdp=0x7f060006;

    public static final int _20sdp=0x7f060007;

    public static final int _2sdp=0x7f060008;

    public static final int _30sdp=0x7f060009;

    public static final int _3sdp=0x7f06000a;

    public static final int _40sdp=0x7f06000b;

    public static final int _5sdp=0x7f06000c;

    public static final int _6sdp=0x7f06000d;

    public static final int _8sdp=0x7f06000e;

    public static final int _90sdp=0x7f06000f;

    public static final int dashbordboxheight=0x7f06006d;

    public static final int dashbordimageheight=0x7f06006e;

    public static final int drwblepadding5=0x7f0600a2;

    public static final int fourty40=0x7f0600a6;

    public static final int margin10=0x7f0601d7;

    public static final int margin20=0x7f0601d8;

    public static final int margin5=0x7f0601d9;

    public static final int onefifty=0x7f0602d1;

    public static final int padding10=0x7f0602d2;

    public static final int textsize=0x7f0602d3;

    public static final int textsizedialog=0x7f0602d4;

    public static final int textsizelistbtn=0x7f0602d5;

    public static final int thirty30=0x7f0602d6;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_add_circle=0x7f07009c;

    public static final int ic_calendar_month=0x7f07009e;

    public static final int ic_contact_mail=0x7f0700a1;

    public static final int ic_contact_phone=0x7f0700a2;

    public static final int ic_delete_forever=0x7f0700a3;

    public static final int ic_edit=0x7f0700a4;

    public static final int ic_email=0x7f0700a5;

    public static final int ic_fill_person=0x7f0700a6;

    public static final int ic_filter=0x7f0700a7;

    public static final int ic_groups=0x7f0700a8;

    public static final int ic_launcher_background=0x7f0700aa;

    public static final int ic_launcher_foreground=0x7f0700ab;

    public static final int ic_location=0x7f0700ac;

    public static final int ic_lock=0x7f0700ad;

    public static final int ic_logout=0x7f0700ae;

    public static final int ic_notifications=0x7f0700b6;

    public static final int ic_password=0x7f0700b7;

    public static final int ic_person=0x7f0700b8;

    public static final int ic_person_group=0x7f0700b9;

    public static final int ic_person_pin=0x7f0700ba;

    public static final int ic_phone=0x7f0700bb;

    public static final int ic_project=0x7f0700bc;

    public static final int ic_report_24=0x7f0700bd;

    public static final int ic_search=0x7f0700be;

    public static final int ic_smartphone=0x7f0700c0;

    public static final int ic_task=0x7f0700c1;

    public static final int rect=0x7f070109;

    public static final int rect_back_screen_login=0x7f07010a;

    public static final int round_outline=0x7f07010b;

    public static final int rounded_edittext=0x7f07010c;

    public static final int searchround=0x7f07010d;

    public static final int topleftround=0x7f070111;

    public static final int toprightround=0x7f070112;

    private drawable() {}
  }

  public static final class id {
    public static final int Assign_Employe_list=0x7f080001;

    public static final int Cancel=0x7f080005;

    public static final int Cancel_filter=0x7f080006;

    public static final int actionSearch=0x7f080035;

    public static final int btn_addcomment=0x7f080068;

    public static final int btn_assign=0x7f080069;

    public static final int btn_changepassword=0x7f08006a;

    public static final int btn_delete_cmt=0x7f08006b;

    public static final int btn_doneforgrt=0x7f08006c;

    public static final int btn_editprofile=0x7f08006d;

    public static final int btn_login=0x7f08006e;

    public static final int btn_report=0x7f08006f;

    public static final int btn_taskmettingdelete=0x7f080070;

    public static final int btn_taskmettingedit=0x7f080071;

    public static final int cancel_text=0x7f080076;

    public static final int card_assignedtask=0x7f080077;

    public static final int card_assignedtask_single=0x7f080078;

    public static final int card_completedtask=0x7f080079;

    public static final int card_executivetask=0x7f08007a;

    public static final int card_metting=0x7f08007b;

    public static final int card_pendingtask=0x7f08007c;

    public static final int card_readytask=0x7f08007d;

    public static final int card_task=0x7f08007e;

    public static final int card_taskmeetingview=0x7f08007f;

    public static final int card_totaltask=0x7f080080;

    public static final int checkoutlayout=0x7f08008c;

    public static final int clEnterOtp=0x7f08008f;

    public static final int clGetOtp=0x7f080090;

    public static final int commentlist=0x7f080097;

    public static final int create_meeting=0x7f0800a4;

    public static final int dashbordimage=0x7f0800aa;

    public static final int dashbordimage1=0x7f0800ab;

    public static final int dashbordimage2=0x7f0800ac;

    public static final int dashbordimage3=0x7f0800ad;

    public static final int dashbordimage4=0x7f0800ae;

    public static final int dashbordimage5=0x7f0800af;

    public static final int dashbordimage6=0x7f0800b0;

    public static final int dashbordimage7=0x7f0800b1;

    public static final int dashbordimage8=0x7f0800b2;

    public static final int edt_commentadd=0x7f0800d5;

    public static final int edt_loginid=0x7f0800d6;

    public static final int edt_loginpass=0x7f0800d7;

    public static final int edt_newpass=0x7f0800d8;

    public static final int edt_oldpass=0x7f0800d9;

    public static final int edt_profileemail=0x7f0800da;

    public static final int edt_profilename=0x7f0800db;

    public static final int edt_profilenumber=0x7f0800dc;

    public static final int employe_checkbox=0x7f0800df;

    public static final int et_Client_Name=0x7f0800e4;

    public static final int et_Client_add=0x7f0800e5;

    public static final int et_Client_phone=0x7f0800e6;

    public static final int et_Conatct_No=0x7f0800e7;

    public static final int et_Deadline=0x7f0800e8;

    public static final int et_Email_Address=0x7f0800e9;

    public static final int et_Project_Scope=0x7f0800ea;

    public static final int et_Project_Title=0x7f0800eb;

    public static final int et_fromdate=0x7f0800ec;

    public static final int et_meeting_comment=0x7f0800ed;

    public static final int et_meeting_purpose=0x7f0800ee;

    public static final int et_metting_date=0x7f0800ef;

    public static final int et_metting_time=0x7f0800f0;

    public static final int et_todate=0x7f0800f1;

    public static final int idCardView=0x7f080117;

    public static final int imageView=0x7f08011c;

    public static final int img_doc=0x7f08011d;

    public static final int ivMobileNo=0x7f080126;

    public static final int li_emp_name=0x7f08012e;

    public static final int linear_executive=0x7f080133;

    public static final int ll_bothtaskmeeting=0x7f080136;

    public static final int ll_emp=0x7f080137;

    public static final int ll_reportsearch=0x7f080138;

    public static final int loginimg=0x7f080139;

    public static final int meetinglayout=0x7f080154;

    public static final int meetinglist=0x7f080155;

    public static final int menu_item=0x7f080156;

    public static final int menu_item_filter=0x7f080157;

    public static final int menu_item_logout=0x7f080158;

    public static final int menu_item_report=0x7f080159;

    public static final int msg=0x7f080164;

    public static final int name=0x7f08017d;

    public static final int okButton=0x7f080191;

    public static final int okButton_filter=0x7f080192;

    public static final int okay_text=0x7f080193;

    public static final int recycler_view=0x7f0801ad;

    public static final int recycler_view_today_meeting=0x7f0801ae;

    public static final int refreshLayout=0x7f0801af;

    public static final int reportlist=0x7f0801b0;

    public static final int rl_meeting=0x7f0801b6;

    public static final int rvmeetingtask=0x7f0801b9;

    public static final int save_deta=0x7f0801ba;

    public static final int spin_Priority=0x7f0801f1;

    public static final int spin_Status=0x7f0801f2;

    public static final int spin_employee=0x7f0801f3;

    public static final int spin_project_state=0x7f0801f4;

    public static final int spin_status=0x7f0801f5;

    public static final int tasklist=0x7f080219;

    public static final int txt_assigncases=0x7f08023a;

    public static final int txt_assigntask=0x7f08023b;

    public static final int txt_assigntask_single=0x7f08023c;

    public static final int txt_clientnameview=0x7f08023d;

    public static final int txt_cmtdate=0x7f08023e;

    public static final int txt_comment=0x7f08023f;

    public static final int txt_completecases=0x7f080240;

    public static final int txt_completedtask=0x7f080241;

    public static final int txt_dateview=0x7f080242;

    public static final int txt_deadlinedate=0x7f080243;

    public static final int txt_deadlinedatefill=0x7f080244;

    public static final int txt_description=0x7f080245;

    public static final int txt_emailid=0x7f080246;

    public static final int txt_emp=0x7f080247;

    public static final int txt_employeename=0x7f080248;

    public static final int txt_employename=0x7f080249;

    public static final int txt_empname=0x7f08024a;

    public static final int txt_loginforgotpass=0x7f08024b;

    public static final int txt_mobilenumber=0x7f08024c;

    public static final int txt_norecordfound=0x7f08024d;

    public static final int txt_pending=0x7f08024e;

    public static final int txt_pendingtask=0x7f08024f;

    public static final int txt_priority=0x7f080250;

    public static final int txt_projectstate=0x7f080251;

    public static final int txt_readycases=0x7f080252;

    public static final int txt_readytask=0x7f080253;

    public static final int txt_sitename=0x7f080254;

    public static final int txt_task_ready=0x7f080255;

    public static final int txt_today_Meeting=0x7f080256;

    public static final int txt_totalexecutives=0x7f080257;

    public static final int txt_totaltask=0x7f080258;

    public static final int txt_tskmettingtitle=0x7f080259;

    private id() {}
  }

  public static final class layout {
    public static final int activity_create_meeting=0x7f0b001c;

    public static final int activity_create_task=0x7f0b001d;

    public static final int activity_empless_list_adapter=0x7f0b001e;

    public static final int activity_forgot_password=0x7f0b001f;

    public static final int activity_login=0x7f0b0020;

    public static final int activity_main=0x7f0b0021;

    public static final int activity_meeting=0x7f0b0022;

    public static final int activity_profile=0x7f0b0023;

    public static final int activity_report_screen=0x7f0b0024;

    public static final int activity_splesh=0x7f0b0025;

    public static final int activity_task=0x7f0b0026;

    public static final int activity_task_meeting_view=0x7f0b0027;

    public static final int comment_dialog_layout=0x7f0b0028;

    public static final int dialog=0x7f0b0039;

    public static final int item_comment=0x7f0b003a;

    public static final int item_employee=0x7f0b003b;

    public static final int item_filter=0x7f0b003c;

    public static final int item_meeting_task=0x7f0b003d;

    public static final int item_report=0x7f0b003e;

    public static final int layout_taskview=0x7f0b003f;

    public static final int logout_pop=0x7f0b0040;

    public static final int spinner_item=0x7f0b007d;

    private layout() {}
  }

  public static final class menu {
    public static final int main_menu=0x7f0d0000;

    public static final int main_menu_logout=0x7f0d0001;

    public static final int main_menu_logout_report=0x7f0d0002;

    public static final int main_menu_meeting=0x7f0d0003;

    public static final int main_menu_taskemployee=0x7f0d0004;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0e0000;

    public static final int ic_launcher_foreground=0x7f0e0001;

    public static final int ic_launcher_round=0x7f0e0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int addcomment=0x7f11001b;

    public static final int app_name=0x7f11001d;

    public static final int asigned=0x7f11001f;

    public static final int assignedtask=0x7f110020;

    public static final int cancle=0x7f110027;

    public static final int changepassword=0x7f110028;

    public static final int completedtask=0x7f11003f;

    public static final int createmeeting=0x7f110040;

    public static final int createtask=0x7f110041;

    public static final int default_web_client_id=0x7f110042;

    public static final int delete=0x7f110043;

    public static final int demostring=0x7f110044;

    public static final int done=0x7f110045;

    public static final int edit=0x7f110046;

    public static final int editprofile=0x7f110047;

    public static final int enteremaiid=0x7f110048;

    public static final int entermobilenumber=0x7f110049;

    public static final int enternewpass=0x7f11004a;

    public static final int enteroldpass=0x7f11004b;

    public static final int filter=0x7f110052;

    public static final int forgotpassword=0x7f110053;

    public static final int gcm_defaultSenderId=0x7f110054;

    public static final int google_api_key=0x7f110055;

    public static final int google_app_id=0x7f110056;

    public static final int google_crash_reporting_api_key=0x7f110057;

    public static final int google_storage_bucket=0x7f110058;

    public static final int login=0x7f11005c;

    public static final int logout=0x7f11005d;

    public static final int managetask=0x7f110069;

    public static final int meetings=0x7f110080;

    public static final int name=0x7f1100bf;

    public static final int norecordfound=0x7f1100c0;

    public static final int password=0x7f1100c1;

    public static final int pendingtask=0x7f1100c7;

    public static final int project_id=0x7f1100c8;

    public static final int projectdescription=0x7f1100c9;

    public static final int projecttitle=0x7f1100ca;

    public static final int ready=0x7f1100cb;

    public static final int redytask=0x7f1100cc;

    public static final int report=0x7f1100cd;

    public static final int save=0x7f1100ce;

    public static final int task=0x7f1100d6;

    public static final int test=0x7f1100d7;

    public static final int todaymeetings=0x7f1100d8;

    public static final int totalexecutives=0x7f1100d9;

    public static final int totaltask=0x7f1100da;

    public static final int updatemeeting=0x7f1100db;

    public static final int updatetask=0x7f1100dc;

    public static final int userid=0x7f1100dd;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Wular=0x7f120262;

    public static final int animation=0x7f120446;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f140000;

    public static final int data_extraction_rules=0x7f140001;

    private xml() {}
  }
}
