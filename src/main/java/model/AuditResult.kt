package model

/**
 * 账号审核结果（/api/v1/vip/audit 的 data）
 */
class AuditResult
