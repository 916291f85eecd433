package com.renranex.roar.result

/**
 * 房间菜单管理 (getMenuManageList). No caller reads more than the code.
 */
class MenuManagerListResult : BaseResult()
